/*
 * Converts between ints and short letter codes in two directions, both driven by lookup tables
 * filled once in the static block. formatNumToString splits the number into decimal digits with
 * splitNumber and maps each digit 0-9 to a lowercase letter a-j. formatStringToNum goes the other
 * way, reading each letter A-J or a-j as 1-10 and joining those numbers.
 */
package com.zenriria.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCodeFormatUtil {
    /**
     * Holds ten entries keyed 0-9. In the loop the second put replaces the uppercase value, so
     * each digit ends up mapped to its lowercase letter.
     */
    private static final Map<Integer, Character> numToLetterMap = new HashMap<>();
    private static final Map<Character, Integer> letterToNumberMap;
    static {
        // 数字 0-9 对应字母 a-j（小写覆盖大写）
        for (int i = 0; i < 10; i++) {
            char lowercaseLetter = (char) ('a' + i);
            char uppercaseLetter = (char) ('A' + i);
            numToLetterMap.put(i, uppercaseLetter);
            numToLetterMap.put(i, lowercaseLetter);
        }

        // 字母 A-J / a-j 对应数字 1-10
        letterToNumberMap = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            char uppercaseLetter = (char) ('A' + i);
            char lowercaseLetter = (char) ('a' + i);
            // Offset by one: 'A' and 'a' both map to 1, and 'J' maps to 10.
            letterToNumberMap.put(uppercaseLetter, i + 1);
            letterToNumberMap.put(lowercaseLetter, i + 1);
        }
    }

    public static String convertLetterToNum(char letter) {
        // Both cases are keys, so uppercasing first only picks the uppercase entry. Any other
        // character, digits included, throws.
        Integer number = letterToNumberMap.get(Character.toUpperCase(letter));
        if (number == null) {
            throw new IllegalArgumentException("Input is not a letter");
        }
        return number.toString();
    }

    public static Character convertNumToLetter(int number) {
        Character letter = numToLetterMap.get(number);
        if (letter == null) {
            throw new IllegalArgumentException("Input is not a num");
        }
        return letter;
    }

    public static String formatNumToString(int num){
        List<String> strings = splitNumber(num);
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : strings) {
            // For 120 the digits "1","2","0" give 'b','c','a', so the result is "bca". A negative
            // number puts "-" first, and parseInt throws NumberFormatException on it.
            char c = convertNumToLetter(Integer.parseInt(s));
            char newChar = Character.toLowerCase(c);
            stringBuilder.append(newChar);
        }
        return stringBuilder.toString();
    }

    /**
     * Letters map to 1-10, not 0-9, so this does not invert formatNumToString: "bca" gives 231,
     * not 120. 'j' adds two digits ("10"). Empty input or a result beyond int range throws
     * NumberFormatException.
     */
    public static Integer formatStringToNum(String s){
        // Trim removes only outer whitespace. A space inside the code reaches convertLetterToNum
        // and throws IllegalArgumentException.
        char[] chars = s.trim().toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (char aChar : chars) {
            stringBuilder.append(convertLetterToNum(aChar));
        }
        return Integer.parseInt(stringBuilder.toString());
    }

    public static List<String> splitNumber(int inputNumber) {
        List<String> digits = new ArrayList<>();
        // String.valueOf keeps a leading minus sign, which becomes an element of its own. Zero
        // yields the single element "0".
        String inputString = String.valueOf(inputNumber);
        for (int i = 0; i < inputString.length(); i++) {
            String digitString = String.valueOf(inputString.charAt(i));
            digits.add(digitString);
        }
        return digits;
    }
}
