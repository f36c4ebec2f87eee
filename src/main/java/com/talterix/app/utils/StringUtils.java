package com.talterix.app.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().concat("-").concat(locale.getCountry());
    }

    /**
     * 检查CharSequence中的所有字符是否都与指定的谓词匹配。<p>
     * <p>
     * 给定的谓词依次应用于 {@literal seq} 的字符，直到 返回{@code false}值。空白CharSequence 始终返回 {@code false}。
     *
     * <p>例如:
     * <pre>{@code
     * StringUtils.allMatch("abc", Character::isWhitespace)
     *     = false;
     *
     * StringUtils.allMatch("a b", Character::isWhitespace)
     *     = false;
     *
     * StringUtils.allMatch(" b ", Character::isWhitespace)
     *     = false;
     *}</pre>
     *
     * @param seq       要检查的char序列，可能是空的
     * @param predicate 用于字符的谓词
     * @return 当且仅当 {@code seq}不是空白，且{@code seq}中的每个字符都满足{@code predicate}时返回{@code true}
     */
    public static boolean allMatch(CharSequence seq, CharPredicate<Character> predicate) {
        if (isBlank(seq)) return false;
        for (int i = seq.length(); --i >= 0; ) {
            if (!predicate.test(seq.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 基于字符的判断，CharSequence是否为空白字符串（{@code null},空字符串或空格等）。
     * <p/>
     * <pre>
     * isBank(null)   = true
     * isBank("")     = true
     * isBank(" ")    = true
     * isBank("ab")   = false
     * isBank("abc")  = false
     * </pre>
     *
     * @param str a CharSequence
     * @return {@code true} 如果 {@code str} 为 {@code null} 或空白
     */
    public static boolean isBlank(CharSequence str) {
        if (str!=null) {
            int len = str.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    if (!isBlankChar(str.charAt(i))) return false;
                }
            }
        }
        return true;
    }
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        if (!email.contains("@") || email.contains(" ") || !email.contains(".")
                || email.endsWith(".") || email.contains(".."))
            return false;
        String reg = "^[a-z0-9A-Z]([-_|.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        try {
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNumericPassword(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return false;
        if (pwd.length() < WebUrls.MIN_PASSWORD_LENGTH)
            return false;
        String reg = "[0-9]+";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    public static boolean isAlphabetic(String word) {
        return word.matches("^[a-zA-Z]*");
    }

    public static String formatSafe(String pattern, Object...args){
        try {
            return String.format(Locale.ENGLISH,pattern,args);
        }catch (Exception e){
            return pattern;
        }
    }

    /**
     * Check if a char is blank char.
     * <p/>
     * Blank char includes:
     * <p/>
     * {@code Character.isWhitespace(int)}</br>
     * {@code Character.isSpaceChar(int)}</br>
     * U+FEFF</br>
     * U+202A</br>
     * U+0000</br>
     *
     * @param chr the char to be tested
     * @return {@code true} if the char is blank char, otherwise {@code false}
     */
    public static boolean isBlankChar(int chr) {
        return Character.isWhitespace(chr)
                || Character.isSpaceChar(chr)
                || chr == '\uFEFF'
                || chr == '\u202A'
                || chr == '\u0000';
    }

    public interface CharPredicate<T> {
        boolean test(T t);
    }

    /**
     * 生成32位UUID（利用java.util.UUID类）
     *
     * @return 生成的UUID
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }
    public static boolean isAllDigits(CharSequence seq){
        return allMatch(seq,Character::isDigit);
    }
}
