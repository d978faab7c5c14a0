/*
 * Collects stateless text helpers: number parsing that returns 0 on bad input, emptiness checks
 * that treat the literal "null" as empty, number formatting with fixed patterns, masking of phone
 * numbers, rendering digits as Chinese numerals, building image and page URLs, and reading fields
 * from login result maps. makeURLParams is the only method that reads app state, taking the user
 * and version from the application instance.
 */
package com.lanvedex.client.core.utils;

import com.amap.api.location.AMapLocation;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Map;

public class StringUtils {

    public static final String SPACE = " ";

    public static final String EMPTY = "";

    /**
     * Three positional slots: user id, then subject (sent as exam_id), then the version name with
     * its dots removed.
     */
    static final String PARAMS = "uid=%1$s&exam_id=%2$s&type=android&version=%3$s";


    /**
     * A null, "null" or malformed string throws inside parseDouble and returns 0 after a printed
     * stack trace.
     */
    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The isEmpty check sends null, "" and "null" to 0 without an exception; "12.5" or
     * "3000000000" fails parsing and also returns 0.
     */
    public static int parseInt(String str) {
        try {
            return isEmpty(str) ? 0 : Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseLong(String str) {
        try {
            return isEmpty(str) ? 0 : Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Counts each ASCII char (0x00–0x7F) as 1 and every other UTF-16 unit as 2: "ab中" gives 4. A
     * surrogate pair counts 4, and "null" counts 0.
     */
    public static int charLength(String str) {
        int length = 0;
        if (isEmpty(str)) {
            return 0;
        }
        char[] ch = str.toCharArray();
        int codePoint;
        for (int i = 0; i < ch.length; i++) {
            codePoint = ch[i];
            if (codePoint >= 0x0000 && codePoint <= 0x007F) {
                length++;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * ("abcdef", 3) gives "abc...", so the result can be up to length+3 chars; null input throws.
     */
    public static String forceEllipsizeEnd(String str, int length) {
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }

    /**
     * Unlike isEmpty, the text "null" is not blank here, while whitespace-only text is.
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        // The constant-first equals is false for null, so the null test after it is still reached
        // safely.
        return "null".equals(str) || str == null || str.length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 7 gives "007"; numbers wider than three digits are not cut: 1234 gives "1234".
     */
    public static String makeSerial(int num) {
        DecimalFormat df = new DecimalFormat("000");
        return df.format(num);
    }

    public static String makeGdPeriod(int num) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);
    }

    /**
     * 3.14 gives "3.1", and 12 gives "12.0".
     */
    public static String makeExamHistory(double num) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(num);
    }

    public static String makeLordsPercent(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    /**
     * 125 seconds: m=2, s=5, giving "2'05''".
     */
    public static String makeLordsTime(int second) {
        int m = second / 60;
        int s = second % 60;
        return m + "'" + makeGdPeriod(s) + "''";
    }

    /**
     * The input is already a percent, so it is divided by 100 for the percent formatter; 45.6
     * gives "46%" in a typical locale, since the formatter shows no decimals by default.
     */
    public static String makePercent(double num) {
        NumberFormat n = NumberFormat.getPercentInstance();
        n.setMinimumFractionDigits(0);
        return n.format(num / 100);
    }

    /**
     * Always two decimals with the locale's grouping: 1234.5 gives "1,234.50" in an English
     * locale.
     */
    public static String makeBonus(double num) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return df.format(num);
    }

    /**
     * Masks the characters from index start up to end. makePwdForPhone("13812345678") gives
     * "138****5678". Empty input gives "****". A start at or past the text's length moves to a
     * quarter of it, and an end past the length masks to the end: "12345" gives "123**".
     */
    public static String makePwd(String data, int start, int end) {
        if (isEmpty(data)) {
            return "****";
        }
        int length = data.length();

        if (start >= length) {
            // For "abc": start 3 ≥ 3 moves to 3/2 - 3/4 = 1, end is limited to 3, giving "a**".
            start = length / 2 - length / 4;
        }

        if (end > length) {
            end = length;
        }

        int maskLength = end - start;
        String str = "";
        for (int i = 0; i < maskLength; i++) {
            str = str + "*";
        }

        // Callers must pass 0 ≤ start ≤ end; other values either throw or repeat text.
        return data.substring(0, start) + str + data.substring(end, data.length());
    }

    public static String makePwdForPhone(String data) {
        return makePwd(data, 3, 7);
    }


    /**
     * "1234567.891" gives "1,234,567.89"; unparsable input becomes 0, giving "0.00".
     */
    public static String toNormalNum(String str) {
        NumberFormat formatter = new DecimalFormat(",##0.00");
        return formatter.format(parseDouble(str));
    }


    /**
     * Each digit except the last, if non-zero, gets a unit chosen by its position from the right
     * (len-2-i): "205" gives "二百零五". The unit table allows at most 12 digits, and any non-digit
     * char throws an index error.
     */
    public static String toChinese(String string) {
        String[] str1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] str2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int n;
        int len = string.length();
        for (int i = 0; i < len; i++) {
            n = string.charAt(i) - '0';
            if (i != len - 1 && n != 0) {
                result += str1[n] + str2[len - 2 - i];
            } else {
                result += str1[n];
            }
            System.out.println("  " + result);
        }
        return result;
    }

    /**
     * Every "C:" is replaced by the default host, and backslashes become slashes, but only when
     * "C:" is present: "C:\img\a.png" becomes host + "/img/a.png".
     */
    public static String makePicUrl(String line) {

        if (isEmpty(line)) {
            return EMPTY;
        } else if (line.contains("C:")) {
            String domain = ApiUrl.getDefaultHost();
            return line.replace("C:", domain).replace("\\", "/");
        } else {
            return line;
        }

    }

    public static String getName(String name, String mobile) {
        return isEmpty(name) ? makePwdForPhone(mobile) : name;
    }

    /**
     * 字符串本身处理后排序
     */
    public static String sort(String str) {
        // 字符串转字符数组
        char[] cslArr = stringToCharArray(str);
        // 字符数组排序
        charSort(cslArr);
        // 重新转为字符串并返回结果
        return new String(cslArr);
    }

    /**
     * 将字符数组中的字符进行排序
     *
     * @param cslArr
     */
    private static void charSort(char[] cslArr) {
        // Orders by UTF-16 value, so uppercase sorts first: "bCa" gives "Cab".
        Arrays.sort(cslArr);
    }

    /**
     * 将字符转为字符数组
     */
    private static char[] stringToCharArray(String str) {
        return str.toCharArray();
    }

    /**
     * Joins province, city and district, leaving out a part that equals the one before: province
     * "P", city "P", district "D" gives "PD".
     */
    public static String getAddress(AMapLocation data) {
        String pro = data.getProvince();
        String ssq = pro;

        String city = data.getCity();

        if (city != null && !city.equals(pro)) {
            ssq += city;
        }
        String district = data.getDistrict();
        if (district != null && !district.equals(city)) {
            ssq += district;
        }
        return ssq;

    }

    /**
     * Non-empty text ending in '>' is treated as HTML.
     */
    public static boolean isH5(String str){
        return isNotEmpty(str) && '>' == str.charAt(str.length() - 1);
    }

    public static String makeStyle(String str) {
        return "<div style=\"font-size:15px;color:#333333;line-height:26px;\">"+str+"</div>";
    }

    /**
     * Appends with '&' when the URL already has a query, otherwise with '?': with version "2.3.1",
     * "a/b" becomes "a/b?uid=U&exam_id=S&type=android&version=231".
     */
    public static String makeURLParams(String url) {
        return url.contains("?")
                ? url + String.format("&" + PARAMS, UniApplication.getInstance().getUserInfo().getUserId(), UniApplication.getInstance().getUserInfo().getSubject(), SystemUtil.getVersionName(UniApplication.getInstance()).replace(".", ""))
                : url + String.format("?" + PARAMS, UniApplication.getInstance().getUserInfo().getUserId(), UniApplication.getInstance().getUserInfo().getSubject(), SystemUtil.getVersionName(UniApplication.getInstance()).replace(".", ""));
    }

    /**
     * Types "0" and "1" read the same key and any other type returns ""; a null type throws, as
     * does switching on a null string.
     */
    public static String getNick(String type, Map<String, String> map) {
        switch (type) {
            case "0":
                return map.get("screen_name");
            case "1":
                return map.get("screen_name");
        }
        return "";
    }

    public static String getHead(String type, Map<String, String> map) {
        switch (type) {
            case "0":
                return map.get("iconurl");
            case "1":
                return map.get("iconurl");
        }
        return "";
    }

    public static String getOpenId(String type, Map<String, String> map) {
        switch (type) {
            case "0":
                return map.get("openid");
            case "1":
                return map.get("openid");
        }
        return "";
    }
}
