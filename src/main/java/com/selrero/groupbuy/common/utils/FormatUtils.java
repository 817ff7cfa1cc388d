package com.selrero.groupbuy.common.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formatting, parsing and checking of the texts the screens show and send. Server times are Unix
 * seconds (13-digit values are taken as milliseconds); server dates are "yyyy-MM-dd[ HH:mm[:ss]]".
 */
public class FormatUtils {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    // ---- numbers and money ----

    /** The value as a number, or null when it is empty or not a number. */
    private static BigDecimal toDecimal(Object value) {
        if (value == null) return null;
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Without trailing zeros: "12.50" gives "12.5", "0.00" gives "0"; what is no number stays as it is. */
    public static String formatDecimal(Object value) {
        BigDecimal decimal = toDecimal(value);
        if (decimal == null) return value == null ? null : String.valueOf(value);
        return decimal.signum() == 0 ? "0" : decimal.stripTrailingZeros().toPlainString();
    }

    /** Rounded half-up to exactly {@code scale} decimals; what is no number counts as 0. */
    public static String formatDecimal(Object value, int scale) {
        BigDecimal decimal = toDecimal(value);
        return (decimal == null ? BigDecimal.ZERO : decimal).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Cents as yuan with two decimals, e.g. "1250" gives "12.50"; empty gives "0.00". */
    public static String formatMoney(Object value) {
        return formatMoney(value, 2);
    }

    /** Cents as yuan, rounded half-up to {@code scale} decimals. */
    public static String formatMoney(Object value, int scale) {
        BigDecimal decimal = toDecimal(value);
        return formatDecimal(decimal == null ? null : decimal.movePointLeft(2), scale);
    }

    /** A price without trailing zeros, e.g. "12.50" gives "12.5"; empty gives "0". */
    public static String formatPrice(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? "0" : formatDecimal(decimal);
    }

    /** A price rounded to at most {@code scale} decimals, without trailing zeros. */
    public static String formatPrice(Object value, int scale) {
        return formatDecimal(formatDecimal(value, scale));
    }

    public static String formatAmount(Object value) {
        return formatDecimal(value);
    }

    public static String formatNumber(Object value) {
        return formatDecimal(value);
    }

    public static String formatValue(Object value) {
        return formatDecimal(value);
    }

    public static String normalizeNumber(Object value) {
        return formatDecimal(value);
    }

    /** The whole part only: "1234.00" gives "1234". */
    public static String removeDecimal(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? "0" : decimal.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static double toDouble(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0 : decimal.doubleValue();
    }

    public static float toFloat(Object value) {
        return (float) toDouble(value);
    }

    public static int toInt(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0 : decimal.intValue();
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static long toLong(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0 : decimal.longValue();
    }

    /** e.g. 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return formatDecimal(value, 2) + units[unit];
    }

    // ---- dates and times ----

    /** A time given as Unix seconds, milliseconds (13 digits) or a date text; null when it is none. */
    private static Date toDate(Object value) {
        if (value == null) return null;
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d+")) {
            long number = Long.parseLong(text);
            return new Date(text.length() >= 13 ? number : number * 1000L);
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** The time in the pattern; "" when the value is no time. */
    public static String formatByPattern(String pattern, Object time) {
        Date date = toDate(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(Object time) {
        return formatByPattern("yyyy-MM-dd", time);
    }

    public static String formatDate(String pattern, Object time) {
        return formatByPattern(pattern, time);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatTime(Object time) {
        return formatByPattern("yyyy-MM-dd HH:mm", time);
    }

    public static String formatTime(String pattern, Object time) {
        return formatByPattern(pattern, time);
    }

    public static String formatTimestamp(Object time) {
        return formatDate(time);
    }

    public static String formatTimestamp(String pattern, Object time) {
        return formatByPattern(pattern, time);
    }

    public static String timestampToDate(Object time) {
        return formatDate(time);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatUsedTime(Object time) {
        return formatByPattern("yyyy-MM-dd HH:mm:ss", time);
    }

    /** Today as "yyyy-MM-dd". */
    public static String currentDate() {
        return formatDate(System.currentTimeMillis() + "");
    }

    public static String secondsToYear(Object seconds) {
        return formatByPattern("yyyy", seconds);
    }

    public static String secondsToMonthDay(Object seconds) {
        return formatByPattern("MM-dd", seconds);
    }

    /** The day of the week, "1" (Sunday) to "7" (Saturday), as DateUtils.getChineseWeekday takes it. */
    public static String secondsToWeekday(Object seconds) {
        Date date = toDate(seconds);
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /** Milliseconds of a date text or a timestamp; 0 when it is none. */
    public static long toMillis(Object time) {
        Date date = toDate(time);
        return date == null ? 0 : date.getTime();
    }

    public static long dateToMillis(Object time) {
        return toMillis(time);
    }

    public static long parseToMillis(Object time) {
        return toMillis(time);
    }

    public static long parseTime(Object time) {
        return toMillis(time);
    }

    /** Unix seconds of a date text. */
    public static long toTimestamp(Object time) {
        return toMillis(time) / 1000L;
    }

    public static long dateToTimestamp(Object time) {
        return toTimestamp(time);
    }

    // ---- checks ----

    private static boolean matches(String regex, CharSequence text) {
        return text != null && Pattern.matches(regex, text);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(CharSequence phone) {
        return matches("1\\d{10}", phone);
    }

    public static boolean isMobileNumber(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhoneValid(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    /** A sub-account is a mobile number too. */
    public static boolean isChildPhone(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidChildPhone(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    /** A landline such as 010-12345678 or 075512345678. */
    public static boolean isTelNumber(CharSequence phone) {
        return matches("0\\d{2,3}-?\\d{7,8}", phone);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(CharSequence password) {
        return matches("[A-Za-z0-9]{6,16}", password);
    }

    public static boolean isPasswordValid(CharSequence password) {
        return isValidPassword(password);
    }

    /** An SMS code of 4 to 6 digits. */
    public static boolean isValidCodeFormat(CharSequence code) {
        return matches("\\d{4,6}", code);
    }

    public static boolean isValidValidCode(CharSequence code) {
        return isValidCodeFormat(code);
    }

    /** 4 to 20 letters, digits or underscores (a phone number passes). */
    public static boolean isValidUsername(CharSequence name) {
        return matches("\\w{4,20}", name);
    }

    public static boolean isValidEmail(CharSequence email) {
        return matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
    }

    /**
     * 18 digits (the last may be X) or the old 15 digits, with a real birth date inside
     * (yyyyMMdd from the 7th digit, or yyMMdd of the 1900s in the old form); a false date throws.
     */
    public static boolean isIdCardNumber(CharSequence number) throws ParseException {
        if (!matches("\\d{17}[\\dXx]|\\d{15}", number)) return false;
        String text = number.toString();
        String birth = text.length() == 18 ? text.substring(6, 14) : "19" + text.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        return !format.parse(birth).after(new Date());
    }

    /** 16 to 19 digits. */
    public static boolean isBankCardNumber(CharSequence number) {
        return matches("\\d{16,19}", number);
    }

    public static boolean isBankCardValid(CharSequence number) {
        return isBankCardNumber(number);
    }

    public static boolean isValidCardNumber(CharSequence number) {
        return isBankCardNumber(number);
    }

    /** Not empty and not only blanks. */
    public static boolean isValid(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(Object left, Object right) {
        return left == right || (left != null && left.equals(right));
    }

    public static boolean isSameText(CharSequence left, CharSequence right) {
        return TextUtils.equals(left, right);
    }

    public static boolean equalsSafe(Object left, Object right) {
        return isEqual(left, right);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /** Attestation status "7" is the passed certification. */
    public static boolean isCertified(String attestation) {
        return "7".equals(attestation);
    }

    public static boolean isAttestationPassed(String attestation) {
        return isCertified(attestation);
    }

    public static boolean isImagePath(String path) {
        return path != null && path.toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png|bmp|webp)$");
    }

    /** Photos are compressed before upload. */
    public static boolean needResize(String path) {
        return isImagePath(path);
    }

    /** Compares dotted versions number by number: "1.10.0" is newer than "1.9". */
    private static int compareVersions(String left, String right) {
        String[] a = left == null ? new String[0] : left.split("\\.");
        String[] b = right == null ? new String[0] : right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i].replaceAll("\\D", "")) : 0;
            int y = i < b.length ? toInt(b[i].replaceAll("\\D", "")) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    /** Whether the version is newer than the installed app's. */
    public static boolean isNewerVersion(String version) {
        return !TextUtils.isEmpty(version) && compareVersions(version, AppEnv.getVersionName()) > 0;
    }

    public static boolean isNewVersion(String version) {
        return isNewerVersion(version);
    }

    public static boolean isSameVersion(String left, String right) {
        return TextUtils.equals(left, right);
    }

    // ---- texts ----

    /** Turns \\uXXXX escapes (as in logged JSON) back into characters. */
    public static String formatText(String text) {
        if (text == null) return null;
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /** "13812345678" gives "138****5678"; other texts stay as they are. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** Only the last character shows: "张三" gives "*三". */
    public static String formatRealName(String name) {
        if (TextUtils.isEmpty(name)) return name;
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < name.length(); i++) builder.append('*');
        return builder.append(name.charAt(name.length() - 1)).toString();
    }

    /** Only the last four digits show: "**** **** **** 1234". */
    public static String formatCardNumber(String number) {
        if (number == null || number.length() <= 4) return number;
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    /** The content of a user's personal QR code. */
    public static String buildQrContent(String userId) {
        return userId;
    }

    /** The MD5 hex of the text. */
    public static String encode(String text) {
        return CryptoUtil.md5(text);
    }

    /** "com.selrero.groupbuy" gives "groupbuy.db". */
    public static String getDbName(String packageName) {
        return packageName.substring(packageName.lastIndexOf('.') + 1) + ".db";
    }

    /** The whole asset as UTF-8 text; null when it cannot be read. */
    public static String readAssetFile(Context context, String fileName) {
        InputStream input = null;
        try {
            input = context.getAssets().open(fileName);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) output.write(buffer, 0, read);
            return output.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.logError(e);
            return null;
        } finally {
            CommonHelper.closeQuietly(input);
        }
    }

    /** A crash report: app version, device and the stack trace. */
    public static String formatThrowable(Application application, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("time: " + formatUsedTime(System.currentTimeMillis() + ""));
        printer.println("package: " + application.getPackageName() + " " + AppEnv.getVersionName());
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyToClipboard(String text, Context context) {
        copyText(text, context);
    }

    public static boolean isWeiboInstalled(Context context) {
        return AppEnv.isPackageInstalled(context, "com.sina.weibo");
    }

    /** Shows the text as a toast on the main thread. */
    public static void showMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppEnv.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ---- input views ----

    public static void setCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** Puts the cursor after the text the field already holds. */
    public static void initEditText(EditText editText) {
        setCursorToEnd(editText);
    }

    public static void setupEditText(EditText editText) {
        initEditText(editText);
    }

    public static void configureEditText(EditText editText) {
        initEditText(editText);
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyboard(final View view) {
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /** Scales the characters [start, end) of the text by the proportion. */
    public static void setRelativeSize(TextView textView, float proportion, int start, int end) {
        SpannableString text = new SpannableString(textView.getText());
        if (end > text.length()) return;
        text.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /** Shows a card number in groups of four digits, e.g. "6222 0212 3456 7890". */
    public static void addCardNumberFormatter(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replaceAll(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) grouped.append(' ');
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    editText.setText(grouped);
                    editText.setSelection(grouped.length());
                }
            }
        });
    }

    public static void setCardNumberFormat(EditText editText) {
        addCardNumberFormatter(editText);
    }
}
