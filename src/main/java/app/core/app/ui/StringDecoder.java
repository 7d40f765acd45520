/*
 * Checks a Chinese-style identity number given as a string and returns a message describing the
 * first problem found. The validator first brings a 15-digit number up to 17 digits. It then
 * checks that the number is made of digits, that the birth date has a plausible shape and range,
 * and that the two-digit region prefix is known. Last, it computes the check character. The two
 * public helpers do the digit and date-shape checks, and the region table is rebuilt on every
 * call.
 */
package app.core.app.ui;

import app.asset.cache.AltTextDecoder;
import app.asset.cache.TextDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class StringDecoder {

    /**
     * Builds a new table on each call that maps two-digit region prefixes to region names; the
     * validator only tests whether a prefix is present.
     */
    public static Hashtable cityCodes() {

        Hashtable cityCodes = new Hashtable();
        cityCodes.put("11", "北京");
        cityCodes.put("12", "天津");
        cityCodes.put("13", "河北");
        cityCodes.put("14", "山西");
        cityCodes.put("15", "内蒙古");
        cityCodes.put("21", "辽宁");
        cityCodes.put("22", "吉林");
        cityCodes.put("23", "黑龙江");
        cityCodes.put("31", "上海");
        cityCodes.put("32", "江苏");
        cityCodes.put("33", "浙江");
        cityCodes.put("34", "安徽");
        cityCodes.put("35", "福建");
        cityCodes.put("36", "江西");
        cityCodes.put("37", "山东");
        cityCodes.put("41", "河南");
        cityCodes.put("42", "湖北");
        cityCodes.put("43", "湖南");
        cityCodes.put("44", "广东");
        cityCodes.put("45", "广西");
        cityCodes.put("46", "海南");
        cityCodes.put("50", "重庆");
        cityCodes.put("51", "四川");
        cityCodes.put("52", "贵州");
        cityCodes.put("53", "云南");
        cityCodes.put("54", "西藏");
        cityCodes.put("61", "陕西");
        cityCodes.put("62", "甘肃");
        cityCodes.put("63", "青海");
        cityCodes.put("64", "宁夏");
        cityCodes.put("65", "新疆");
        cityCodes.put("71", "台湾");
        cityCodes.put("81", "香港");
        cityCodes.put("82", "澳门");
        cityCodes.put("91", "国外");
        return cityCodes;
    }

    /**
     * Accepts only ASCII digits; an empty string also matches because of the star quantifier.
     */
    public static boolean matchesIdPattern(String idNumber) {
        String pattern = "[0-9]*";
        Pattern idNumPattern = Pattern.compile(pattern);
        if (idNumPattern.matcher(idNumber).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String validateIdNumber(String parameter) {
        int nTemp = 0;
        // Check characters indexed by the weighted sum modulo 11, so index 0 gives 1 and index 2
        // gives X.
        String[] sIndexOrder = {"1",
                "0",
                "X",
                "9",
                "8",
                "7",
                "6",
                "5",
                "4",
                "3",
                "2"};
        // Weights applied to positions 0 to 16 of the 17-digit body.
        String[] sIndexValidate = {"7",
                "9",
                "10",
                "5",
                "8",
                "4",
                "2",
                "1",
                "6",
                "3",
                "7",
                "9",
                "10",
                "5",
                "8",
                "4",
                "2"};
        String perfectNum = "";

        try {
            if (parameter.length() != 15 && parameter.length() != 18) {
                return "身份证号码长度应该为15位或18位";
            }

            if (parameter.length() == 18) {
                perfectNum = parameter.substring(0, 17);
            } else if (parameter.length() == 15) {
                // Keeps the 6-digit region part, inserts 19 before the two-digit year, then
                // appends the remaining nine digits, giving 17 characters.
                perfectNum = parameter.substring(0, 6)
                        + "19"
                        + parameter.substring(6, 15);
            }

            // For 18-character input only the first 17 are tested, so a trailing X or x passes
            // here.
            if (!matchesIdPattern(perfectNum)) {
                return "身份证15位号码都应为数字，18位号码除最后一位外都应为数字";
            }

            String strYear = perfectNum.substring(6, 10);
            String strMonth = perfectNum.substring(10, 12);
            String strDay = perfectNum.substring(12, 14);

            // Tests only the yyyy-MM-dd shape, not whether the date exists.
            if (!isValidBirthday(strYear
                    + "-"
                    + strMonth
                    + "-"
                    + strDay)) {
                return "身份证生日无效";
            }

            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");

            // Rejects births more than 150 years back or in the future; the format is lenient by
            // default, so month 13 rolls into the next year rather than failing.
            if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150
                    || (gc.getTime().getTime() - s.parse(
                            strYear
                                    + "-"
                                    + strMonth
                                    + "-"
                                    + strDay).getTime() < 0)) {
                return "身份证生日不在有效范围";
            }
            // Day is only limited to 1 to 31, not to the month's length.
            if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
                return "身份证月份无效";
            }

            if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0) {
                return "身份证日期无效";
            }

            if (cityCodes().get(perfectNum.substring(0, 2)) == null) {
                return "身份证地区编码错误";
            }

            for (int i = 0;
                    i < 17;
                    i++) {

                // Each digit times its weight; for example, a total of 167 gives 167 % 11 = 2, so
                // the check character is X.
                int nSum = Integer.parseInt(String.valueOf(perfectNum.charAt(i)));
                int nValidate = Integer.parseInt((sIndexValidate[i]));
                nTemp = nTemp + (nSum * nValidate);
            }

            nTemp = nTemp % 11;
            perfectNum = perfectNum + sIndexOrder[nTemp];

            // A 15-digit input has no check character, so only 18-digit input is compared,
            // ignoring case.
            if (parameter.length() == 18) {
                if (!perfectNum.equalsIgnoreCase(parameter)) {
                    return "身份证无效，不是合法的身份证号码";
                }
            }

        } catch (Exception e) {
            // Any exception, including a null argument or a parse failure, ends in the generic
            // invalid message.
            e.printStackTrace();
            return "身份证无效，不是合法的身份证号码";
        }
        // Success returns whatever TextDecoder produces for an empty byte array and 195, not one
        // of the error messages.
        return TextDecoder.decode(new byte[]{}, 195);
    }

    public static boolean isValidBirthday(String birthday) {
        String pattern = "\\d{4}-\\d{2}-\\d{2}";
        Pattern p = Pattern.compile(pattern);
        if (p.matcher(birthday).matches()) {
            return true;
        } else {
            return false;
        }
    }
}
