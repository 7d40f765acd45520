package app.asset.cache;

/** The string decoder under another name. */
public class StringTable2 extends StringDecoder {
}
