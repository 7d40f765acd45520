package app.asset.cache;

/** The string decoder under another name. */
public class StringDecoder2 extends StringDecoder {
}
