package app.asset.cache;

/** The string decoder under another name. */
public class u6b1au6b1au8070u77d8u77d8 extends StringDecoder {
}
