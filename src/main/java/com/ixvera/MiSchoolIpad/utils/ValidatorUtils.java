package com.ixvera.MiSchoolIpad.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 输入校验. The Context checks show their own toast and return false; checkUserId shows none.
 */
public class ValidatorUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 手机号: 11 digits starting with 1.
     */
    public static boolean checkPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return fail(context, "请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail(context, "请输入正确的手机号");
        }
        return true;
    }

    /**
     * 密码: 6 to 16 letters or digits.
     */
    public static boolean checkPwd(String pwd, Context context) {
        if (TextUtils.isEmpty(pwd)) {
            return fail(context, "请输入密码");
        }
        if (!pwd.matches("[A-Za-z0-9]{6,16}")) {
            return fail(context, "密码为6-16位字母或数字");
        }
        return true;
    }

    public static boolean checkPwdEquals(String pwd, String again, Context context) {
        // A null pwd fails; a null again with a non-null pwd also fails through equals.
        if (pwd == null || !pwd.equals(again)) {
            return fail(context, "两次输入的密码不一致");
        }
        return true;
    }

    /**
     * 18位身份证号: 17 digits, then a digit or X that matches the ISO 7064 MOD 11-2 checksum.
     */
    public static boolean checkUserId(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight at the same index; the 18th
            // character is only the check code.
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 indexes the check table: remainder 0 needs '1' and remainder 2 needs 'X', so a
        // lowercase x is upper-cased before comparing.
        return Character.toUpperCase(idNo.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    private static boolean fail(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return false;
    }
}
