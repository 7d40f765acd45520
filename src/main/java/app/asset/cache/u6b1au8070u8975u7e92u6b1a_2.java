package app.asset.cache;

/** The string decoder under another name. */
public class u6b1au8070u8975u7e92u6b1a_2 extends StringDecoder {
}
