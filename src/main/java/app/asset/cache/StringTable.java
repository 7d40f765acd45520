package app.asset.cache;

/** The string decoder under another name. */
public class StringTable extends StringDecoder {
}
