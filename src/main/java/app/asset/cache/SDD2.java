package app.asset.cache;

/** The string decoder under another name. */
public class SDD2 extends StringDecoder {
}
