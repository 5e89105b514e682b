/*
 * Walks the path string once with a cursor, keeping the pen position, the start of the current
 * subpath and the last control point between commands. parsePath dispatches on the command letter,
 * pulls coordinates through nextFloat and emits the matching Path call. skipSeparators and
 * nextFloat advance the same text and pos fields. Each parsePath call resets those fields, so one
 * parser must not parse two strings at once.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.graphics.Path;

import java.text.ParseException;

/**
 * SVG 路径数据（path 的 d 属性）解析为 {@link Path}，所有坐标乘以 scale。
 * 支持 M L H V C S Q T Z 及其小写（相对坐标）形式。
 */
public class MyPathParser {
    /**
     * Applied only at the Path calls; the tracked coordinates stay unscaled, so relative offsets
     * and reflections are worked out in source units.
     */
    private final float scale;

    private String text;
    private int pos;

    public MyPathParser(float scale) {
        this.scale = scale;
    }

    public Path parsePath(String s) throws ParseException {
        text = s;
        pos = 0;
        Path path = new Path();
        float curX = 0, curY = 0;
        float startX = 0, startY = 0;
        // Second control point of the last curve (the only one for Q and T), mirrored by a
        // following S or T.
        float lastCtrlX = 0, lastCtrlY = 0;
        char prevCmd = 0;
        char cmd = 0;
        skipSeparators();
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // A letter starts a command; numbers without a letter repeat the last command, so "L 1
            // 2 3 4" draws two lines.
            if (Character.isLetter(c)) {
                cmd = c;
                pos++;
            } else if (cmd == 0) {
                throw new ParseException("Path must start with a command: " + c, pos);
            } else if (cmd == 'M') {
                // M 之后的坐标对按 L 处理
                cmd = 'L';
            } else if (cmd == 'm') {
                cmd = 'l';
            }
            boolean relative = Character.isLowerCase(cmd);
            // Relative commands offset from the pen: with the pen at (10,10), l 5 5 ends at
            // (15,15).
            float ox = relative ? curX : 0;
            float oy = relative ? curY : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M': {
                    curX = ox + nextFloat();
                    curY = oy + nextFloat();
                    path.moveTo(curX * scale, curY * scale);
                    startX = curX;
                    startY = curY;
                    break;
                }
                case 'L': {
                    curX = ox + nextFloat();
                    curY = oy + nextFloat();
                    path.lineTo(curX * scale, curY * scale);
                    break;
                }
                case 'H': {
                    curX = ox + nextFloat();
                    path.lineTo(curX * scale, curY * scale);
                    break;
                }
                case 'V': {
                    curY = oy + nextFloat();
                    path.lineTo(curX * scale, curY * scale);
                    break;
                }
                case 'C': {
                    float x1 = ox + nextFloat(), y1 = oy + nextFloat();
                    float x2 = ox + nextFloat(), y2 = oy + nextFloat();
                    curX = ox + nextFloat();
                    curY = oy + nextFloat();
                    path.cubicTo(x1 * scale, y1 * scale, x2 * scale, y2 * scale, curX * scale, curY * scale);
                    lastCtrlX = x2;
                    lastCtrlY = y2;
                    break;
                }
                case 'S': {
                    // The first control point mirrors the last one about the pen: pen (10,10) and
                    // last control (8,6) give (12,14). After any other command it equals the pen.
                    boolean smooth = "CcSs".indexOf(prevCmd) >= 0;
                    float x1 = smooth ? 2 * curX - lastCtrlX : curX;
                    float y1 = smooth ? 2 * curY - lastCtrlY : curY;
                    float x2 = ox + nextFloat(), y2 = oy + nextFloat();
                    curX = ox + nextFloat();
                    curY = oy + nextFloat();
                    path.cubicTo(x1 * scale, y1 * scale, x2 * scale, y2 * scale, curX * scale, curY * scale);
                    lastCtrlX = x2;
                    lastCtrlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + nextFloat(), y1 = oy + nextFloat();
                    curX = ox + nextFloat();
                    curY = oy + nextFloat();
                    path.quadTo(x1 * scale, y1 * scale, curX * scale, curY * scale);
                    lastCtrlX = x1;
                    lastCtrlY = y1;
                    break;
                }
                case 'T': {
                    // Same mirroring, but only after Q or T.
                    boolean smooth = "QqTt".indexOf(prevCmd) >= 0;
                    float x1 = smooth ? 2 * curX - lastCtrlX : curX;
                    float y1 = smooth ? 2 * curY - lastCtrlY : curY;
                    curX = ox + nextFloat();
                    curY = oy + nextFloat();
                    path.quadTo(x1 * scale, y1 * scale, curX * scale, curY * scale);
                    lastCtrlX = x1;
                    lastCtrlY = y1;
                    break;
                }
                case 'Z': {
                    path.close();
                    // Moves the pen back to the subpath start, so the next relative command
                    // measures from there.
                    curX = startX;
                    curY = startY;
                    break;
                }
                default:
                    throw new ParseException("Unsupported path command: " + cmd, pos - 1);
            }
            prevCmd = cmd;
            skipSeparators();
        }
        return path;
    }

    private void skipSeparators() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // Only these five characters separate; any other whitespace stops here and then fails
            // to parse as a number.
            if (c == ' ' || c == ',' || c == '\n' || c == '\r' || c == '\t') {
                pos++;
            } else {
                break;
            }
        }
    }

    private float nextFloat() throws ParseException {
        skipSeparators();
        int start = pos;
        // One leading sign is taken; another sign ends the number, so "1-2" reads as 1 and -2.
        if (pos < text.length() && (text.charAt(pos) == '-' || text.charAt(pos) == '+')) {
            pos++;
        }
        boolean dot = false;
        boolean exp = false;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (Character.isDigit(c)) {
                pos++;
            } else if (c == '.' && !dot && !exp) {
                dot = true;
                pos++;
            } else if ((c == 'e' || c == 'E') && !exp && pos > start) {
                exp = true;
                pos++;
                if (pos < text.length() && (text.charAt(pos) == '-' || text.charAt(pos) == '+')) {
                    pos++;
                }
            } else {
                break;
            }
        }
        // Nothing matched, for example a letter or the end of the text where a coordinate was due.
        if (start == pos) {
            throw new ParseException("Number expected", pos);
        }
        // The scan admits strings such as "-" or "." that Float.parseFloat rejects; the catch
        // reports them at the number's start.
        try {
            return Float.parseFloat(text.substring(start, pos));
        } catch (NumberFormatException e) {
            throw new ParseException("Bad number: " + text.substring(start, pos), start);
        }
    }
}
