package app.core.app.ui;

import app.asset.cache.AltTextDecoder;
import app.asset.cache.TextDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class StringDecoder {

    public static Hashtable cityCodes() {

        Hashtable cityCodes = new Hashtable();
        cityCodes.put(TextDecoder.decode(new byte[]{}, 189), AltTextDecoder.decode(new byte[]{}, 82));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 199), TextDecoder.decode(new byte[]{}, 50));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 182), AltTextDecoder.decode(new byte[]{}, 92));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 80), TextDecoder.decode(new byte[]{}, 3));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 162));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 65), AltTextDecoder.decode(new byte[]{}, 107));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 114), TextDecoder.decode(new byte[]{}, 112));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 25), AltTextDecoder.decode(new byte[]{}, 92));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 65), TextDecoder.decode(new byte[]{}, 41));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 104), AltTextDecoder.decode(new byte[]{}, 153));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 16), AltTextDecoder.decode(new byte[]{}, 68));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 91), TextDecoder.decode(new byte[]{}, 44));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 86), TextDecoder.decode(new byte[]{}, 214));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 231), AltTextDecoder.decode(new byte[]{}, 123));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 220), TextDecoder.decode(new byte[]{}, 109));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 179), AltTextDecoder.decode(new byte[]{}, 248));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 93), AltTextDecoder.decode(new byte[]{}, 244));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 107), AltTextDecoder.decode(new byte[]{}, 137));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 220), TextDecoder.decode(new byte[]{}, 159));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 185), TextDecoder.decode(new byte[]{}, 16));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 76), TextDecoder.decode(new byte[]{}, 55));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 9), AltTextDecoder.decode(new byte[]{}, 50));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 32), TextDecoder.decode(new byte[]{}, 197));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 150), TextDecoder.decode(new byte[]{}, 197));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 113));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 183), AltTextDecoder.decode(new byte[]{}, 204));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 210), TextDecoder.decode(new byte[]{}, 215));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 224), TextDecoder.decode(new byte[]{}, 154));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 221), AltTextDecoder.decode(new byte[]{}, 94));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 67), AltTextDecoder.decode(new byte[]{}, 9));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 22), AltTextDecoder.decode(new byte[]{}, 243));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 141), TextDecoder.decode(new byte[]{}, 164));
        cityCodes.put(AltTextDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 63));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 70), AltTextDecoder.decode(new byte[]{}, 41));
        cityCodes.put(TextDecoder.decode(new byte[]{}, 110), AltTextDecoder.decode(new byte[]{}, 145));
        return cityCodes;
    }

    public static boolean matchesIdPattern(String idNumber) {
        String pattern = AltTextDecoder.decode(new byte[]{}, 215);
        Pattern idNumPattern = Pattern.compile(pattern);
        if (idNumPattern.matcher(idNumber).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String validateIdNumber(String parameter) {
        int nTemp = 0;
        String[] sIndexOrder = {AltTextDecoder.decode(new byte[]{}, 138),
                TextDecoder.decode(new byte[]{}, 248),
                TextDecoder.decode(new byte[]{}, 191),
                AltTextDecoder.decode(new byte[]{}, 48),
                AltTextDecoder.decode(new byte[]{}, 94),
                TextDecoder.decode(new byte[]{}, 209),
                AltTextDecoder.decode(new byte[]{}, 173),
                AltTextDecoder.decode(new byte[]{}, 136),
                AltTextDecoder.decode(new byte[]{}, 234),
                TextDecoder.decode(new byte[]{}, 187),
                TextDecoder.decode(new byte[]{}, 147)};
        String[] sIndexValidate = {AltTextDecoder.decode(new byte[]{}, 76),
                AltTextDecoder.decode(new byte[]{}, 3),
                TextDecoder.decode(new byte[]{}, 100),
                AltTextDecoder.decode(new byte[]{}, 112),
                AltTextDecoder.decode(new byte[]{}, 58),
                AltTextDecoder.decode(new byte[]{}, 25),
                TextDecoder.decode(new byte[]{}, 45),
                AltTextDecoder.decode(new byte[]{}, 64),
                AltTextDecoder.decode(new byte[]{}, 72),
                AltTextDecoder.decode(new byte[]{}, 79),
                AltTextDecoder.decode(new byte[]{}, 87),
                AltTextDecoder.decode(new byte[]{}, 177),
                AltTextDecoder.decode(new byte[]{}, 241),
                AltTextDecoder.decode(new byte[]{}, 211),
                TextDecoder.decode(new byte[]{}, 94),
                TextDecoder.decode(new byte[]{}, 154),
                TextDecoder.decode(new byte[]{}, 195)};
        String perfectNum = "";

        try {
            if (parameter.length() != 15 && parameter.length() != 18) {
                return AltTextDecoder.decode(new byte[]{}, 235);
            }

            if (parameter.length() == 18) {
                perfectNum = parameter.substring(0, 17);
            } else if (parameter.length() == 15) {
                perfectNum = parameter.substring(0, 6)
                        + AltTextDecoder.decode(new byte[]{}, 230)
                        + parameter.substring(6, 15);
            }

            if (!matchesIdPattern(perfectNum)) {
                return AltTextDecoder.decode(new byte[]{}, 42);
            }

            String strYear = perfectNum.substring(6, 10);
            String strMonth = perfectNum.substring(10, 12);
            String strDay = perfectNum.substring(12, 14);

            if (!isValidBirthday(strYear
                    + TextDecoder.decode(new byte[]{}, 218)
                    + strMonth
                    + AltTextDecoder.decode(new byte[]{}, 189)
                    + strDay)) {
                return TextDecoder.decode(new byte[]{}, 154);
            }

            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat s = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 90));

            if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150
                    || (gc.getTime().getTime() - s.parse(
                            strYear
                                    + AltTextDecoder.decode(new byte[]{}, 173)
                                    + strMonth
                                    + TextDecoder.decode(new byte[]{}, 182)
                                    + strDay).getTime() < 0)) {
                return TextDecoder.decode(new byte[]{}, 15);
            }
            if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
                return AltTextDecoder.decode(new byte[]{}, 149);
            }

            if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0) {
                return AltTextDecoder.decode(new byte[]{}, 77);
            }

            if (cityCodes().get(perfectNum.substring(0, 2)) == null) {
                return AltTextDecoder.decode(new byte[]{}, 96);
            }

            for (int i = 0;
                    i < 17;
                    i++) {

                int nSum = Integer.parseInt(String.valueOf(perfectNum.charAt(i)));
                int nValidate = Integer.parseInt((sIndexValidate[i]));
                nTemp = nTemp + (nSum * nValidate);
            }

            nTemp = nTemp % 11;
            perfectNum = perfectNum + sIndexOrder[nTemp];

            if (parameter.length() == 18) {
                if (!perfectNum.equals(parameter)) {
                    return TextDecoder.decode(new byte[]{}, 185);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextDecoder.decode(new byte[]{}, 195);
    }

    public static boolean isValidBirthday(String birthday) {
        String pattern = TextDecoder.decode(new byte[]{}, 2);
        Pattern p = Pattern.compile(pattern);
        if (p.matcher(birthday).matches()) {
            return true;
        } else {
            return false;
        }
    }
}
