package app.asset.cache;

/** The string decoder under another name. */
public class StringCipher extends StringDecoder {
}
