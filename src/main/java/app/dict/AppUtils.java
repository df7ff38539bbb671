/*
 * Helpers for setup and user actions: copying a bundled SQLite asset into the app's databases
 * directory on first run, drawing bounded random ints for IdiomDatabase.getRandomIdioms, and
 * opening the store listing with a web and dialog fallback. The class is abstract and has only
 * static members, so it is used without instances.
 */
package app.dict;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dramenex.android.app.idiom.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public abstract class AppUtils {

    /**
     * Copies only when targetPath does not exist yet, so later launches keep the file and any rows
     * written to it; errors are printed, not thrown.
     */
    public static void copyDatabase(Context context, String assetPath, String targetPath) {
        File dbFile = new File(targetPath);
        if (dbFile.exists()){
            return;
        }
        try {
            InputStream iStream = context.getResources().getAssets().open(assetPath);
            // The same directory IdiomDatabase.openDatabase opens its file from; mkdir creates
            // only this last level, so its parent must already exist.
            File fs = new File("/data/data/com.dramenex.android.app.idiom/databases");

            if (!fs.exists() && !fs.mkdir()) {
                throw new Exception("Create DB fail");
            }
            if (!dbFile.exists()) {
                try {
                    OutputStream myOutput = new FileOutputStream(targetPath);
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop, and each pass writes
                    // only the bytes actually read, at most 1024.
                    while ((length = iStream.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.close();
                    iStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws from nextInt(max), so max must be positive or Random throws IllegalArgumentException.
     * For min 1 and max 50039 the draw is 0 to 50038, the modulo by 50039 leaves it unchanged, and
     * adding 1 gives 1 to 50039.
     */
    public static int randomInt(int min, int max){
        Random r = new Random();
        return r.nextInt(max)%(max-min+1) + min;
    }

    public static void rateApp(Context context, String packageName) {
        // The catch below swallows ActivityNotFoundException, which startActivity can still throw
        // even after resolveActivity found a match.
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            // First target is the market URI restricted to the store app's package;
            // resolveActivity returns null when no installed activity handles it.
            rateIntent.setData(Uri.parse("market://details?id=" + packageName));
            rateIntent.setPackage("com.android.vending");
            boolean marketFound = rateIntent.resolveActivity(context.getPackageManager()) != null;
            if (marketFound) {
                context.startActivity(rateIntent);
            } else {
                // The fallback drops the package restriction so any app that handles the web
                // listing can open it; the dialog appears only when neither intent resolves.
                rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(rateIntent);
                } else {
                    // Both listeners only close the dialog.
                    showAlertDialog(SweetAlertDialog.SUCCESS_TYPE,
                            null,
                            context.getString(R.string.dialog_confirm),
                            context.getString(R.string.cannot_rate),
                            false,
                            true,
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            },
                            context);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Builds and shows the dialog in one call; rateApp passes a null cancel text with isShowCancel
     * false, so only the confirm button is shown and the title carries the message.
     */
    private static void showAlertDialog(int type, String cancel, String confirm, String title, boolean isShowCancel, boolean isShowContent, SweetAlertDialog.OnSweetClickListener onCancelClickListener, SweetAlertDialog.OnSweetClickListener onConfirmClickListener, Context context) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context);
        pDialog.changeAlertType(type);
        pDialog.setCancelText(cancel);
        pDialog.showCancelButton(isShowCancel);
        pDialog.setConfirmText(confirm);
        pDialog.setTitleText(title);
        pDialog.showContentText(isShowContent);
        pDialog.setCancelClickListener(onCancelClickListener);
        pDialog.setConfirmClickListener(onConfirmClickListener);
        pDialog.show();
    }

}
