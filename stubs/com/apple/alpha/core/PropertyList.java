// Stand-in for the foundation library's ASCII property-list reader and writer: dictionaries
// { key = value; }, arrays ( a, b ), quoted or bare strings, /* */ and // comments. A .strings file
// is the same form without the outer braces. Strings read as String, arrays as MutableArray and
// dictionaries as MutableDictionary.
package com.apple.alpha.core;

public class PropertyList {
    private String text;
    private int position;

    private PropertyList(String text) {
        this.text = text;
    }

    public static Object propertyListFromString(String text) {
        PropertyList reader = new PropertyList(text);
        Object result = reader.readValue();
        reader.skipSpace();
        if (reader.position < text.length())
            throw reader.error("unexpected text");
        return result;
    }

    public static MutableDictionary dictionaryFromStringsFileContents(String text) {
        PropertyList reader = new PropertyList(text);
        return reader.readEntries(-1);
    }

    public static String stringFromPropertyList(Object plist) {
        StringBuilder out = new StringBuilder();
        write(plist, out, "");
        return out.toString();
    }

    private RuntimeException error(String message) {
        return new IllegalArgumentException("Property list: " + message + " at offset " + position);
    }

    private void skipSpace() {
        while (position < text.length()) {
            char c = text.charAt(position);
            if (Character.isWhitespace(c)) {
                position++;
            } else if (text.startsWith("//", position)) {
                int end = text.indexOf('\n', position);
                position = end < 0 ? text.length() : end + 1;
            } else if (text.startsWith("/*", position)) {
                int end = text.indexOf("*/", position + 2);
                if (end < 0)
                    throw error("unterminated comment");
                position = end + 2;
            } else {
                return;
            }
        }
    }

    private boolean take(char c) {
        skipSpace();
        if (position < text.length() && text.charAt(position) == c) {
            position++;
            return true;
        }
        return false;
    }

    private Object readValue() {
        skipSpace();
        if (take('{')) {
            return readEntries('}');
        } else if (take('(')) {
            MutableArray array = new MutableArray();
            if (take(')'))
                return array;
            do {
                array.addObject(readValue());
            } while (take(','));
            if (!take(')'))
                throw error("expected )");
            return array;
        } else {
            return readString();
        }
    }

    /** Reads key = value; pairs up to the closing character, or to the end of text for -1. */
    private MutableDictionary readEntries(int close) {
        MutableDictionary dictionary = new MutableDictionary();
        while (true) {
            skipSpace();
            if (close < 0 ? position >= text.length() : take((char)close))
                return dictionary;
            String key = readString();
            Object value = key;
            if (take('='))
                value = readValue();
            if (!take(';'))
                throw error("expected ;");
            dictionary.setObjectForKey(value, key);
        }
    }

    private String readString() {
        skipSpace();
        if (position >= text.length())
            throw error("expected a string");
        StringBuilder result = new StringBuilder();
        if (text.charAt(position) == '"') {
            position++;
            while (position < text.length() && text.charAt(position) != '"') {
                char c = text.charAt(position++);
                if (c == '\\' && position < text.length()) {
                    c = text.charAt(position++);
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c;
                }
                result.append(c);
            }
            if (position++ >= text.length())
                throw error("unterminated string");
        } else {
            while (position < text.length() && isBareCharacter(text.charAt(position)))
                result.append(text.charAt(position++));
            if (result.length() == 0)
                throw error("expected a string");
        }
        return result.toString();
    }

    private static boolean isBareCharacter(char c) {
        return Character.isLetterOrDigit(c) || "_$+/:.-".indexOf(c) >= 0;
    }

    private static void write(Object plist, StringBuilder out, String indent) {
        if (plist instanceof Dictionary) {
            Dictionary dictionary = (Dictionary)plist;
            out.append("{\n");
            for (Object key : dictionary.entries.keySet()) {
                out.append(indent).append("    ");
                write(key, out, indent + "    ");
                out.append(" = ");
                write(dictionary.objectForKey(key), out, indent + "    ");
                out.append(";\n");
            }
            out.append(indent).append("}");
        } else if (plist instanceof Array) {
            Array array = (Array)plist;
            out.append("(");
            for (int i = 0; i < array.count(); i++) {
                out.append(i == 0 ? "" : ", ");
                write(array.objectAtIndex(i), out, indent);
            }
            out.append(")");
        } else {
            String string = String.valueOf(plist);
            boolean bare = string.length() > 0;
            for (int i = 0; i < string.length(); i++)
                bare = bare && isBareCharacter(string.charAt(i));
            if (bare) {
                out.append(string);
            } else {
                out.append('"');
                out.append(string.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\t", "\\t"));
                out.append('"');
            }
        }
    }
}
