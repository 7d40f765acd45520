package app.asset.cache;

/** The string decoder under another name. */
public class TextDecoder2 extends StringDecoder {
}
