package app.asset.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringDecoderTest {

    @Test
    public void decodesChainedXorAndTakesStrippedLiterals() {
        byte[] loginNotice = {-72, -41, -80, -39, -73, -7, -106, -30, -117, -24, -115};
        assertEquals("loginNotice", StringDecoder.decode(loginNotice, 212));
        assertEquals("", StringDecoder.decode(new byte[]{}, 54));
    }
}
