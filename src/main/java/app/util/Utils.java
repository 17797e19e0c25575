/*
 * Static helpers, mostly for building strings, plus a few for arithmetic, map copying, drawable
 * lookup and reading from a Parcel. Each method works only on its arguments and keeps no state.
 * The StringBuilder helpers append to the caller's builder, so anything already in it stays at the
 * front of the returned string.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    public static StringBuilder createStringBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Copies the map before wrapping it, so later changes to the argument do not show through the
     * returned view. A null map throws NullPointerException.
     */
    public static Map copyUnmodifiableMap(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Returns nothing; the caller reads the builder afterwards.
     */
    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    // Appends three parts and logs the result as a warning under the given tag
    public static void appendFourAndLog(StringBuilder builder, String first, String second, String third, String tag) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Log.w(tag, builder.toString());
    }

    /**
     * The unmodifiable copy is discarded, so the only visible effect is a NullPointerException
     * when map is null.
     */
    public static void checkUnmodifiableMap(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Multiplies before dividing, and int division truncates toward zero. Example: (7, 3, 2, 1)
     * gives 21 / 2 + 1 = 11. The product can overflow before the division, and a zero divisor
     * throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Looks the drawable up without a theme. name is used only as the message of the exception
     * thrown when the result is null.
     */
    public static Drawable getCheckedDrawable(Context context, int drawableRes, String name) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        Intrinsics.checkNotNullExpressionValue(drawable, name);
        return drawable;
    }

    /**
     * Reads the binder at the parcel's current position, then recycles the parcel, so the caller
     * must not touch the parcel afterwards.
     */
    public static IObjectWrapper readBinderFromParcel(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Example: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float linearMapMultiply(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Example: (5, 1, 2, 0) gives 2.0. Because this is float math, a zero divisor yields infinity
     * or NaN instead of throwing.
     */
    public static float linearMapDivide(float value, float origin, float divisor, float offset) {
        return (value - origin) / divisor + offset;
    }

    /**
     * capacity only presizes the builder, and longer text still fits. Example: (10, "n=", 4) gives
     * "n=4". A negative capacity throws.
     */
    public static String concatWithCapacity(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String concatWithCapacityFive(int capacity, String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String appendKeyName(CaptureRequest.Key key, StringBuilder builder) {
        builder.append(key.getName());
        return builder.toString();
    }

    /**
     * Uses Kotlin's trim, which strips leading and trailing characters that Kotlin treats as
     * whitespace.
     */
    public static String getTrimmedText(TextView view) {
        return StringsKt.trim(view.getText().toString()).toString();
    }

    /**
     * The simple name is appended twice, around str1. Example: String.class with "(" and ")" adds
     * "String(String)" after any earlier builder content.
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String str1, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str1);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * A null text becomes "null" through string concatenation.
     */
    public static String concatStringInt(String text, int number) {
        return text + number;
    }

    public static String concatStringIntString(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static String concatStringLong(String text, long number) {
        return text + number;
    }

    // Sum rounded down to a power of two, then doubled
    public static int doubleHighestOneBit(int first, int second) {
        // Example: 5 and 6 sum to 11, whose highest one bit is 8, so the result is 16. A sum of 0
        // gives 0, and a negative sum or one of 2^30 or more overflows in the doubling.
        int highestOneBit = Integer.highestOneBit(first + second);
        return highestOneBit + highestOneBit;
    }

    /**
     * The fragment is rendered through its toString.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Uses Type.toString, so a non-primitive Class appears with a "class " or "interface " prefix.
     */
    public static String concatType(String text, Type type) {
        return text + type;
    }

    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /**
     * These appendXAndBuild helpers return the whole builder content, not just the appended parts,
     * and the builder keeps the text for later calls.
     */
    public static String appendTwoAndBuild(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    public static String appendThreeAndBuild(StringBuilder builder, String str1, String str2, String str3) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        return builder.toString();
    }

    public static String appendFourAndBuild(StringBuilder builder, String str1, String str2, String str3, String str4) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
        return builder.toString();
    }

    /**
     * getPositionDescription describes where the parser currently is, so call this while the
     * parser still sits at the spot being reported.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String str) {
        builder.append(parser.getPositionDescription());
        builder.append(str);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Plain int sum that wraps silently on overflow.
     */
    public static int sumFourInts(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWithTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

}
