/*
 * Holds a flat set of public constants for the report package and nothing else: string fields
 * named TEXT_ plus a number, every one initialized to null, and int fields named CODE_ plus a
 * number, where the digits in each name match the value it holds. There are no methods and no
 * mutable state, so other code simply reads these fields by name. Several numbers appear twice,
 * under a plain name and an _ALT name. The int fields are compile-time constants that javac copies
 * into each caller, while the null string fields are read from this class at runtime.
 */
package com.xiaomi.gamecenter.sdk.report;

/**
 * A plain holder of static final fields with no behaviour of its own. The order of declarations
 * carries no meaning, because each value is fixed by its own initializer and no field refers to
 * another. When adding a field, search the whole class for the number first, because many values
 * already exist under more than one name and the class does nothing to keep values distinct.
 */
public class SDefine
{
    /**
     * Every TEXT_ field in this class holds null. Because null is not a constant expression, these
     * are not constant variables: javac does not inline them, and each read goes to this class at
     * runtime. Calling any method on one, such as equals or length, throws NullPointerException.
     * Any two TEXT_ fields compare equal with ==, so they cannot be told apart by value.
     */
    public static final String  TEXT_1                 = null;
    public static final String  TEXT_2                 = null;
    public static final String  TEXT_3                 = null;
    public static final String  TEXT_4                 = null;
    public static final String  TEXT_5                 = null;
    public static final String  TEXT_6                 = null;
    public static final String  TEXT_7                 = null;
    public static final String  TEXT_8                 = null;
    public static final String  TEXT_9                 = null;
    public static final String  TEXT_10                = null;
    public static final String  TEXT_11                = null;
    public static final String  TEXT_12                = null;
    public static final String  TEXT_13                = null;
    public static final String  TEXT_14                = null;
    public static final String  TEXT_15                = null;

    public static final String  TEXT_16                = null;
    public static final String  TEXT_17                = null;
    public static final String  TEXT_18                = null;
    public static final String  TEXT_19                = null;
    public static final String  TEXT_20                = null;
    public static final String  TEXT_21                = null;
    public static final String  TEXT_22                = null;
    public static final String  TEXT_23                = null;
    public static final String  TEXT_24                = null;
    public static final String  TEXT_25                = null;
    public static final String  TEXT_26                = null;
    /**
     * From here the CODE_ fields are int compile-time constants. javac copies their values into
     * every class that names them, so changing a number here has no effect on already compiled
     * callers until those callers are recompiled too. Reading one of these fields also does not
     * trigger class initialization of SDefine, unlike reading a TEXT_ field.
     */
    public static final int     CODE_3                 = 3;
    public static final int     CODE_7                 = 7;
    public static final int     CODE_8                 = 8;

    public static final int     CODE_9                 = 9;
    
    public static final int     CODE_10                = 10;
    public static final int     CODE_11                = 11;
    public static final int     CODE_12                = 12;
    public static final int     CODE_13                = 13;
    public static final int     CODE_14                = 14;
    public static final int     CODE_15                = 15;
    public static final int     CODE_17                = 17;
    public static final int     CODE_18                = 18;
    /**
     * This run starts again at 0 after values up to 18 above, so numeric order and declaration
     * order differ. A caller that switches on these values cannot rely on the layout of this file
     * to find a free number or to see every name that shares a value.
     */
    public static final int     CODE_0                 = 0;
    public static final int     CODE_1                 = 1;
    public static final int     CODE_2                 = 2;
    public static final int     CODE_4                 = 4;
    public static final int     CODE_5                 = 5;
    public static final int     CODE_6                 = 6;
    public static final int     CODE_33                = 33;
    public static final int     CODE_51                = 51;
    public static final int     CODE_52                = 52;
    public static final int     CODE_201               = 201;
    public static final int     CODE_202               = 202;
    public static final int     CODE_203               = 203;
    public static final int     CODE_204               = 204;
    public static final int     CODE_205               = 205;
    public static final int     CODE_301               = 301;
    public static final int     CODE_302               = 302;
    public static final int     CODE_303               = 303;
    public static final int     CODE_61                = 61;
    public static final int     CODE_62                = 62;
    public static final int     CODE_74                = 74;
    public static final int     CODE_75                = 75;
    public static final int     CODE_76                = 76;
    public static final int     CODE_77                = 77;
    /**
     * Holds the same value as CODE_6, so the two names are interchangeable at runtime. For
     * example, an int of 6 passed in from elsewhere matches both names, and a switch with case
     * SDefine.CODE_6 and case SDefine.CODE_6_ALT fails to compile with a duplicate case label.
     * CODE_17_ALT and CODE_18_ALT below pair with CODE_17 and CODE_18 in the same way.
     */
    public static final int     CODE_6_ALT             = 6;
    public static final int     CODE_16                = 16;
    public static final int     CODE_17_ALT            = 17;
    public static final int     CODE_18_ALT            = 18;
    public static final int     CODE_34                = 34;
    public static final int     CODE_35                = 35;
    public static final int     CODE_36                = 36;
    public static final int     CODE_37                = 37;
    public static final int     CODE_38                = 38;
    public static final int     CODE_42                = 42;
    public static final int     CODE_43                = 43;
    
    /**
     * The modifier order changes to final static here; Java treats it exactly like static final,
     * so these fields behave the same as the ones above.
     */
    public final static int     CODE_44                = 44;
    public final static int     CODE_45                = 45;
    public final static int     CODE_46                = 46;
    public final static int     CODE_47                = 47;
    public final static int     CODE_48                = 48;
    public final static int     CODE_49                = 49;
    public final static int     CODE_50                = 50;
    public final static int     CODE_53                = 53;
    
    public final static int     CODE_63                = 63;
    public final static int     CODE_64                = 64;
    
    public final static int     CODE_65                = 65;
    public final static int     CODE_66                = 66;
    
    public final static int     CODE_67                = 67;
    public final static int     CODE_68                = 68;
    public final static int     CODE_69                = 69;
    public final static int     CODE_70                = 70;
    public final static int     CODE_71                = 71;
    public final static int     CODE_72                = 72;
    public final static int     CODE_73                = 73;
    public final static int     CODE_78                = 78;
    public final static int     CODE_79                = 79;
    public final static int     CODE_80                = 80;
    public final static int     CODE_81                = 81;
    public final static int     CODE_82                = 82;
    public final static int     CODE_83                = 83;
    public final static int     CODE_84                = 84;
    public final static int     CODE_85                = 85;
    public final static int     CODE_86                = 86;
    public final static int     CODE_87                = 87;
    public final static int     CODE_88                = 88;
    public final static int     CODE_89                = 89;
    public final static int     CODE_90                = 90;
    
    public final static int     CODE_91                = 91;
    public final static int     CODE_92                = 92;
    public final static int     CODE_93                = 93;
    public final static int     CODE_94                = 94;
    public final static int     CODE_95                = 95;
    public final static int     CODE_96                = 96;
    public final static int     CODE_97                = 97;
    public final static int     CODE_98                = 98;
    
    public final static int     CODE_99                = 99;
    /**
     * CODE_105 to CODE_108 are repeated later as CODE_105_ALT to CODE_108_ALT with the same
     * values. Any lookup that maps a received number back to a name therefore has more than one
     * candidate for 105 to 108.
     */
    public final static int     CODE_105               = 105;
    
    public final static int     CODE_106               = 106;
    public final static int     CODE_107               = 107;
    public final static int     CODE_108               = 108;
    public final static int     CODE_21                = 21;
    public final static int     CODE_22                = 22;
    public final static int     CODE_23                = 23;
    public final static int     CODE_24                = 24;
    public final static int     CODE_25                = 25;
    public final static int     CODE_26                = 26;
    public final static int     CODE_27                = 27;
    public final static int     CODE_28                = 28;
    public final static int     CODE_29                = 29;
    public final static int     CODE_30                = 30;
    public final static int     CODE_31                = 31;
    public final static int     CODE_32                = 32;
    /**
     * CODE_33_ALT through CODE_38_ALT repeat the values of CODE_33 and CODE_34 to CODE_38 declared
     * earlier. CODE_39_ALT further down repeats CODE_39. Code that compares with == sees no
     * difference between a plain name and its _ALT twin.
     */
    public final static int     CODE_33_ALT            = 33;
    public final static int     CODE_34_ALT            = 34;
    public final static int     CODE_35_ALT            = 35;
    public final static int     CODE_36_ALT            = 36;
    public final static int     CODE_37_ALT            = 37;
    public final static int     CODE_38_ALT            = 38;
    public final static int     CODE_39                = 39;
    /**
     * This run repeats 25 to 32, which CODE_25 to CODE_32 above already hold. For example, CODE_28
     * and CODE_28_ALT are both 28, so only one of them can appear as a case label in any single
     * switch.
     */
    public final static int     CODE_25_ALT            = 25;
    public final static int     CODE_26_ALT            = 26;
    public final static int     CODE_27_ALT            = 27;
    public final static int     CODE_28_ALT            = 28;
    public final static int     CODE_29_ALT            = 29;
    public final static int     CODE_30_ALT            = 30;
    public final static int     CODE_31_ALT            = 31;
    public final static int     CODE_32_ALT            = 32;
    public final static int     CODE_39_ALT            = 39;
    public final static int     CODE_40                = 40;
    public final static int     CODE_41                = 41;
    /**
     * CODE_401 and CODE_402 share their values with CODE_401_ALT and CODE_402_ALT, declared
     * further down next to CODE_400 and CODE_403.
     */
    public final static int     CODE_401               = 401;
    public final static int     CODE_402               = 402;
    public final static int     CODE_55                = 55;
    public final static int     CODE_56                = 56;
    public final static int     CODE_57                = 57;
    public final static int     CODE_58                = 58;
    public final static int     CODE_59                = 59;
    public final static int     CODE_60                = 60;
    public final static int     CODE_100               = 100;
    
    public final static int     CODE_101               = 101;
    public final static int     CODE_102               = 102;
    public final static int     CODE_103               = 103;
    public final static int     CODE_104               = 104;
    public final static int     CODE_105_ALT           = 105;
    public final static int     CODE_106_ALT           = 106;
    public final static int     CODE_107_ALT           = 107;
    public final static int     CODE_108_ALT           = 108;
    public final static int     CODE_109               = 109;
    
    /**
     * Like TEXT_1 to TEXT_26, these are null and not compile-time constants. The first read of any
     * TEXT_ field triggers class initialization of SDefine, where each of these fields is assigned
     * null.
     */
    public final static String  TEXT_27                = null;
    public final static String  TEXT_28                = null;
    public final static String  TEXT_29                = null;
    public final static String  TEXT_30                = null;
    public final static String  TEXT_31                = null;
    
    public final static String  TEXT_32                = null;
    public final static String  TEXT_33                = null;
    public final static String  TEXT_34                = null;
    
    public final static String  TEXT_35                = null;
    public final static String  TEXT_36                = null;
    public final static String  TEXT_37                = null;
    public final static String  TEXT_38                = null;
    
    public final static String  TEXT_39                = null;
    public final static String  TEXT_40                = null;
    public final static String  TEXT_41                = null;
    public final static String  TEXT_42                = null;
    public final static String  TEXT_43                = null;
    
    public final static String  TEXT_44                = null;
    public final static String  TEXT_45                = null;
    
    public final static String  TEXT_46                = null;
    public final static String  TEXT_47                = null;
    public final static String  TEXT_48                = null;
    public final static String  TEXT_49                = null;
    public final static String  TEXT_50                = null;
    public final static String  TEXT_51                = null;
    public final static String  TEXT_52                = null;
    public final static String  TEXT_53                = null;
    public final static String  TEXT_54                = null;
    
    public final static String  TEXT_55                = null;
    public final static String  TEXT_56                = null;
    
    public final static String  TEXT_57                = null;
    public final static String  TEXT_58                = null;
    public final static String  TEXT_59                = null;
    
    public final static String  TEXT_60                = null;
    public final static String  TEXT_61                = null;
    public final static String  TEXT_62                = null;
    public final static String  TEXT_63                = null;
    public final static String  TEXT_64                = null;
    public final static String  TEXT_65                = null;
    public final static String  TEXT_66                = null;
    public final static String  TEXT_67                = null;

    public final static String  TEXT_68                = null;
    
    public final static String  TEXT_69                = null;
    

    /**
     * Also null. In string concatenation Java renders a null reference as the four letters null,
     * so building a message or key from one of these fields yields that text rather than throwing.
     */
    public final static  String TEXT_70        = null;
    public final static  String TEXT_71        = null;
    public final static  String TEXT_72        = null;
    
    /**
     * CODE_1_ALT and CODE_10_ALT to CODE_16_ALT repeat the values of CODE_1, CODE_10 to CODE_15
     * and CODE_16 declared earlier. The irregular spacing and the tab before 16 are whitespace
     * only and do not change any value.
     */
    public final static  int CODE_1_ALT      = 1;
    public final static  int CODE_10_ALT    = 10;
    public final static  int CODE_11_ALT   = 11;
    public final static  int CODE_12_ALT          = 12;
    public final static  int CODE_13_ALT            = 13;
    public final static  int CODE_14_ALT          = 14;
    public final static  int CODE_15_ALT               = 15;
    public final static  int CODE_16_ALT 	=16;
    public final static  int CODE_20 = 20;

    /**
     * The four-digit values begin here and fit easily in an int. The thousands digit groups them
     * loosely: runs in the 2000s, 3000s, 4000s, 5000s and 7000s follow. They are not contiguous,
     * so pick a new number by checking every run.
     */
    public final static  int CODE_2010 = 2010;
    public final static  int CODE_2011 = 2011;
    public final static  int CODE_2012 = 2012;
    public final static  int CODE_2013 = 2013;
    public final static  int CODE_2014 = 2014;
    public final static  int CODE_2015 = 2015;
    public final static  int CODE_2016 = 2016;
    public final static  int CODE_2017 = 2017;
    public final static  int CODE_2018 = 2018;
    public final static  int CODE_2019 = 2019;
    public final static  int CODE_2020 = 2020;
    public final static  int CODE_2022 = 2022;
    public final static  int CODE_2023 = 2023;
    
    public final static  int CODE_2024 = 2024;
    public final static  int CODE_2025 = 2025;
    public final static  int CODE_2026 = 2026;
    public final static  int CODE_2027 = 2027;
    public final static  int CODE_2028 = 2028;
    public final static  int CODE_2029 = 2029;

    /**
     * CODE_2220 sits between the 2029 and 2030 entries rather than beside CODE_2213. Its position
     * has no effect on its value or on any other field.
     */
    public final static  int CODE_2220 = 2220;

    public final static  int CODE_2030 = 2030;
    public final static  int CODE_2031 = 2031;
    public final static  int CODE_2040 = 2040;
    public final static  int CODE_2041 = 2041;
    public final static  int CODE_2042 = 2042;
    public final static  int CODE_2043 = 2043;
    public final static  int CODE_2044 = 2044;
    public final static  int CODE_2045 = 2045;
    public final static  int CODE_2046 = 2046;
    public final static  int CODE_2047 = 2047;

    public final static  int CODE_2050 = 2050;
    public final static  int CODE_2051 = 2051;
    public final static  int CODE_2052 = 2052;
    public final static  int CODE_2053 = 2053;
    public final static  int CODE_2054 = 2054;
    public final static  int CODE_2055 = 2055;
    public final static  int CODE_2057 = 2057;

    public final static  int CODE_2058 = 2058;


    public final static  int CODE_2060 = 2060;
    public final static  int CODE_2061 = 2061;
    public final static  int CODE_2062 = 2062;
    public final static  int CODE_2063 = 2063;

    public final static  int CODE_2064 = 2064;
    public final static  int CODE_2065 = 2065;
    public final static  int CODE_2066 = 2066;
    public final static  int CODE_2067 = 2067;
    public final static  int CODE_2068 = 2068;
    public final static  int CODE_2070 = 2070;
    public final static  int CODE_2071 = 2071;
    public final static  int CODE_2072 = 2072;

    public final static  int CODE_2073 = 2073;
    public final static  int CODE_2074 = 2074;
    public final static  int CODE_2075 = 2075;
    public final static  int CODE_2080 = 2080;
    public final static  int CODE_2081 = 2081;
    public final static  int CODE_2092 = 2092;
    public final static  int CODE_2093 = 2093;

    public final static  int CODE_2094 = 2094;
    public final static  int CODE_2100 = 2100;
    public final static  int CODE_2200 = 2200;
    public final static  int CODE_2201 = 2201;
    public final static  int CODE_2202 = 2202;
    public final static  int CODE_2203 = 2203;
    public final static  int CODE_2204 = 2204;
    public final static  int CODE_2205 = 2205;
    public final static  int CODE_2206 = 2206;

    public final static  int CODE_2207 = 2207;
    public final static  int CODE_2208 = 2208;
    public final static  int CODE_2209 = 2209;
    public final static  int CODE_2210 = 2210;
    public final static  int CODE_2211 = 2211;
    public final static  int CODE_2212 = 2212;
    public final static  int CODE_2213 = 2213;

    public final static  int CODE_2301 = 2301;
    public final static  int CODE_2302 = 2302;
    public final static  int CODE_2303 = 2303;
    public final static  int CODE_2304 = 2304;
    public final static  int CODE_2305 = 2305;
    public final static  int CODE_2306 = 2306;

    /**
     * The 3030 run is declared apart from the 3010 to 3027 run further down. Both share the 3000s
     * range, so check both blocks before adding a 30xx value.
     */
    public final static  int CODE_3030 = 3030;
    public final static  int CODE_3031 = 3031;
    public final static  int CODE_3032 = 3032;
    public final static  int CODE_3033 = 3033;
    public final static  int CODE_3034 = 3034;
    public final static  int CODE_3035 = 3035;
    public final static  int CODE_3036 = 3036;
    public final static  int CODE_3037 = 3037;

    /**
     * CODE_2207_ALT and CODE_2208_ALT repeat CODE_2207 and CODE_2208 from the 2200 run above. For
     * example, a received value of 2207 matches both names.
     */
    public final static  int CODE_2207_ALT = 2207;
    public final static  int CODE_2208_ALT = 2208;
    public final static  int CODE_4010 = 4010;
    public final static  int CODE_4011 = 4011;
    public final static  int CODE_4012 = 4012;

    public final static  int CODE_4013 = 4013;
    public final static  int CODE_4014 = 4014;
    public final static  int CODE_4020 = 4020;
    public final static  int CODE_4021 = 4021;
    public final static  int CODE_4022 = 4022;
    public final static  int CODE_4023 = 4023;
    public final static  int CODE_4031 = 4031;
    public final static  int CODE_4032 = 4032;
    public final static  int CODE_4033 = 4033;
    public final static  int CODE_4100 = 4100;
    public final static  int CODE_4040 = 4040;
    public final static  int CODE_4041 = 4041;
    public final static  int CODE_4042 = 4042;
    public final static  int CODE_4043 = 4043;
    public final static  int CODE_4044 = 4044;
    public final static  int CODE_4045 = 4045;
    public final static  int CODE_4046 = 4046;
    public final static  int CODE_4047 = 4047;
    public final static  int CODE_4048 = 4048;
    public final static  int CODE_4090 = 4090;
    public final static  int CODE_4091 = 4091;

    public final static  int CODE_4160 = 4160;
    public final static  int CODE_4161 = 4161;
    public final static  int CODE_4162 = 4162;
    public final static  int CODE_4163 = 4163;
    public final static  int CODE_110 = 110;
    public final static  int CODE_111 = 111;
    public final static  int CODE_120 = 120;
    public final static  int CODE_121 = 121;
    public final static  int CODE_122 = 122;
    public final static  int CODE_123 = 123;
    public final static  int CODE_124 = 124;
    public final static  int CODE_125 = 125;
    public final static  int CODE_126 = 126;
    public final static  int CODE_127 = 127;
    public final static  int CODE_128 = 128;
    public final static  int CODE_150 = 150;
    public final static  int CODE_132 = 132;

    public final static  int CODE_133 = 133;
    public final static  int CODE_134 = 134;
    public final static  int CODE_135 = 135;
    public final static  int CODE_136 = 136;

    public final static  int CODE_152 = 152;
    /**
     * CODE_3010 to CODE_3027 run without a gap, and none of them collides with the CODE_3030 to
     * CODE_3037 run declared earlier.
     */
    public final static  int CODE_3010 = 3010;
    public final static  int CODE_3011 = 3011;
    public final static  int CODE_3012 = 3012;
    public final static  int CODE_3013 = 3013;
    public final static  int CODE_3014 = 3014;
    public final static  int CODE_3015 = 3015;
    public final static  int CODE_3016 = 3016;
    public final static  int CODE_3017 = 3017;
    public final static  int CODE_3018 = 3018;
    public final static  int CODE_3019 = 3019;
    public final static  int CODE_3020 = 3020;
    public final static  int CODE_3021 = 3021;
    public final static  int CODE_3022 = 3022;
    public final static  int CODE_3023 = 3023;
    public final static  int CODE_3024 = 3024;
    public final static  int CODE_3025 = 3025;
    public final static  int CODE_3026 = 3026;
    public final static  int CODE_3027 = 3027;

    /**
     * The 5000s are split into runs starting at 5100, 5200 and 5300. Each run is declared in
     * order, with 5300 placed at the end of the 5200 block.
     */
    public final static  int CODE_5100 = 5100;
    public final static  int CODE_5101 = 5101;
    public final static  int CODE_5102 = 5102;
    public final static  int CODE_5103 = 5103;
    public final static  int CODE_5104 = 5104;
    public final static  int CODE_5105 = 5105;
    public final static  int CODE_5106 = 5106;
    public final static  int CODE_5107 = 5107;
    public final static  int CODE_5108 = 5108;

    public final static  int CODE_5200 = 5200;
    public final static  int CODE_5201 = 5201;
    public final static  int CODE_5202 = 5202;
    public final static  int CODE_5203 = 5203;
    public final static  int CODE_5204 = 5204;
    public final static  int CODE_5205 = 5205;
    public final static  int CODE_5206 = 5206;
    public final static  int CODE_5207 = 5207;
    public final static  int CODE_5208 = 5208;
    public final static  int CODE_5209 = 5209;
    public final static  int CODE_5210 = 5210;
    public final static  int CODE_5211 = 5211;
    public final static  int CODE_5212 = 5212;
    public final static  int CODE_5213 = 5213;
    public final static  int CODE_5214 = 5214;
    public final static  int CODE_5300 = 5300;

    public final static  int CODE_5301 = 5301;
    public final static  int CODE_5302 = 5302;
    public final static  int CODE_5303 = 5303;
    public final static  int CODE_5304 = 5304;
    public final static  int CODE_5305 = 5305;
    public final static  int CODE_5306 = 5306;
    /**
     * CODE_5309 is declared before CODE_5308. Because each value comes only from its initializer,
     * this order has no effect.
     */
    public final static  int CODE_5309 = 5309;
    public final static  int CODE_5308 = 5308;

    /**
     * The 7500 run is the largest numeric block, going up to 7541, and it keeps each value under a
     * single name.
     */
    public final static  int CODE_7500 = 7500;
    public final static  int CODE_7501 = 7501;
    public final static  int CODE_7502 = 7502;
    public final static  int CODE_7503 = 7503;
    public final static  int CODE_7504 = 7504;
    public final static  int CODE_7505 = 7505;
    public final static  int CODE_7506 = 7506;
    public final static  int CODE_7507 = 7507;
    public final static  int CODE_7508 = 7508;
    public final static  int CODE_7509 = 7509;

    public final static  int CODE_7510 = 7510;
    public final static  int CODE_7511 = 7511;
    public final static  int CODE_7512 = 7512;
    public final static  int CODE_7513 = 7513;
    public final static  int CODE_7514 = 7514;

    public final static  int CODE_7515 = 7515;
    public final static  int CODE_7516 = 7516;
    public final static  int CODE_7517 = 7517;
    public final static  int CODE_7518 = 7518;
    public final static  int CODE_7519 = 7519;

    public final static  int CODE_7520 = 7520;
    public final static  int CODE_7521 = 7521;
    public final static  int CODE_7522 = 7522;
    public final static  int CODE_7523 = 7523;
    public final static  int CODE_7524 = 7524;

    public final static  int CODE_7525 = 7525;
    public final static  int CODE_7526 = 7526;
    public final static  int CODE_7527 = 7527;
    public final static  int CODE_7528 = 7528;
    public final static  int CODE_7529 = 7529;
    public final static  int CODE_7530 = 7530;
    public final static  int CODE_7531 = 7531;

    public final static  int CODE_7533 = 7533;
    public final static  int CODE_7534 = 7534;
    public final static  int CODE_7535 = 7535;
    public final static  int CODE_7536 = 7536;

    public final static  int CODE_7537 = 7537;
    public final static  int CODE_7538 = 7538;
    public final static  int CODE_7539 = 7539;
    public final static  int CODE_7540 = 7540;
    public final static  int CODE_7541 = 7541;

    /**
     * CODE_401_ALT and CODE_402_ALT here equal CODE_401 and CODE_402 declared earlier, so 401 and
     * 402 each have two names while 400 and 403 have one.
     */
    public final static  int CODE_400 = 400;
    public final static  int CODE_401_ALT = 401;
    public final static  int CODE_402_ALT = 402;
    public final static  int CODE_403 = 403;

    /**
     * CODE_201_ALT and CODE_202_ALT repeat CODE_201 and CODE_202 from the 201 to 205 group near
     * the top of the class.
     */
    public final static  int CODE_200 = 200;
    public final static  int CODE_201_ALT = 201;
    public final static  int CODE_202_ALT = 202;

    public final static  int CODE_210 = 210;
    public final static  int CODE_211 = 211;
    public final static  int CODE_212 = 212;

    public final static  int CODE_213 = 213;

    public final static  int CODE_214 = 214;

    public final static  int CODE_220 = 220;
    public final static  int CODE_221 = 221;
    public final static  int CODE_222 = 222;
    public final static  int CODE_223 = 223;
    public final static  int CODE_224 = 224;


    /**
     * This last block of strings is null like every other TEXT_ field. Comparing an incoming
     * string with TEXT_73.equals(s) throws NullPointerException, whereas s.equals(TEXT_73) returns
     * false for any non-null s.
     */
    public final static String TEXT_73      = null;
    public final static String TEXT_74      = null;
    public final static String TEXT_75      = null;
    public final static String TEXT_76      = null;
    public final static String TEXT_77     = null;
    public final static String TEXT_78     = null;
    public final static String TEXT_79     = null;
    public final static String TEXT_80     = null;
    public final static String TEXT_81     = null;
    public final static String TEXT_82     = null;
    public final static String TEXT_83     = null;
    public final static String TEXT_84 = null;
    public final static String TEXT_85 = null;
    public final static String TEXT_86 = null;
    public final static String TEXT_87 = null;
    public final static String TEXT_88 = null;
    public final static String TEXT_89 = null;
    public final static String TEXT_90 = null;
    public final static String TEXT_91 = null;
    public final static String TEXT_92 = null;
    public final static String TEXT_93 = null;
    public final static String TEXT_94 = null;
    public final static String TEXT_95 = null;
    public final static String TEXT_96 = null;
    public final static String TEXT_97 = null;
    public final static String TEXT_98 = null;
    public final static String TEXT_99 = null;
    public final static String TEXT_100 = null;
    public final static String TEXT_101 = null;
    public final static String TEXT_102 = null;

    /**
     * These fields cannot be used as case labels in a switch on String, because case labels must
     * be constant expressions and null is not one.
     */
    public final static String TEXT_103 = null;
    public final static String TEXT_104 = null;
    public final static String TEXT_105 = null;
    public final static String TEXT_106 = null;
    public final static String TEXT_107 = null;

    public final static String TEXT_108 = null;

    public final static String TEXT_109 = null;
    public final static String TEXT_110 = null;
    public final static String TEXT_111 = null;
    public final static String TEXT_112 = null;
    public final static String TEXT_113 = null;
    public final static String TEXT_114 = null;
    public final static String TEXT_115 = null;

    public final static String TEXT_116 = null;
    public final static String TEXT_117 = null;

    public final static String TEXT_118 = null;
    public final static String TEXT_119 = null;
    public final static String TEXT_120 = null;
    public final static String TEXT_121 = null;
    public final static String TEXT_122 = null;
    public final static String TEXT_123 = null;
    public final static String TEXT_124 = null;

    public final static String TEXT_125 = null;


    /**
     * The final fields of the class, also null. If used as keys in a HashMap, every TEXT_ field
     * maps to the same single null key, so a later put under one name replaces an entry stored
     * under any other.
     */
    public final static String TEXT_126 = null;
    public final static String TEXT_127 = null;
    public final static String TEXT_128 = null;
    public final static String TEXT_129 = null;

}
