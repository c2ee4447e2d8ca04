/*
 * Gates startup work on a device check. YdCheckUtils.Check decides whether the device counts as
 * abnormal. initCheck runs Reflection.unseal and then ShellHelper.init only when it does not.
 * check shows a blocking dialog, whose button ends the process, when it does.
 */
package com.yd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;

import com.gxfc.shell.ShellHelper;
import com.oo.Reflection;

public class YD {

    public static void initCheck(Context context) {
        if (!YdCheckUtils.Check(context)) {
            Reflection.unseal(context);
            ShellHelper.init(context);
        }
    }

    /**
     * Runs the same two calls in the same order as initCheck, but on every device, without
     * consulting YdCheckUtils.
     */
    public static void init(Context context) {
        Reflection.unseal(context);
        ShellHelper.init(context);
    }

    public static boolean check(Context context) {
        if (YdCheckUtils.Check(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("异常设备");
            builder.setMessage("请使用正常设备登录!!!");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Process.killProcess(Process.myPid());
                }
            });
            builder.show();
            // True only means the dialog is on screen; the process is killed later, when the user
            // taps the button, not here.
            return true;
        }
        return false;
    }
}
