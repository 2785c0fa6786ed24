/*
 * Static helpers shared by the app's screens; the only state they keep is lastClickTime for the
 * tap guard and adView. Settings come from readSettings, which reads the file named by the
 * vidly.settings system property instead of the bundled settings.json asset whenever that property
 * is set. Settings are parsed again on every getBaseUrl or decode call. File helpers build paths
 * under the app's private files directory and copy through copyStream, which closes both ends.
 */
package common.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.vid.ly.apps.videosnew.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's shared helpers: its folders and files, bitmaps, the network check, the double-tap
 * guard, toasts and dialogs, and the settings (base address and the encoded texts).
 */
public class AppUtils {

    /** The editor's banner. */
    public static AdView adView;

    /** Time of the last tap the double-tap guard let through. */
    public static long lastClickTime;

    /** The CPU families the setup file comes for. */
    public enum CpuArchitecture {
        X86, ARMEABI_V7A, ARM64_V8A
    }

    // ---- settings: the asset settings.json, or the file named by the system property vidly.settings

    private static JSONObject readSettings(Context context) {
        // A set property replaces the asset entirely; the asset is opened only while the property
        // is unset.
        String path = System.getProperty("vidly.settings");
        try {
            InputStream in = path != null ? new FileInputStream(path) : context.getAssets().open("settings.json");
            return new JSONObject(readStream(in));
        } catch (IOException | JSONException e) {
            // Unreadable or malformed settings give an empty object, so getBaseUrl and decode then
            // return null.
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /** The server's base address. */
    public static String getBaseUrl(Context context) {
        return readSettings(context).optString("base_url", null);
    }

    /** The value the settings give for an encoded text (null when they give none). */
    public static String decode(String encoded) {
        // Uses the process's current Application as context, so no Context argument is needed; the
        // texts sit under the "decode" object, keyed by the encoded string.
        JSONObject values = readSettings(ActivityThread.currentApplication()).optJSONObject("decode");
        return values == null ? null : values.optString(encoded, null);
    }

    // ---- folders and files

    /** Where the downloaded templates are unzipped, one folder per template. */
    public static File getTemplateRootDir(Context context) {
        // Calling mkdirs on every call makes sure the folder exists; its result is ignored, since
        // it is false when the folder already exists.
        File dir = new File(context.getFilesDir(), "templates");
        dir.mkdirs();
        return dir;
    }

    /** The editor's working folder: the template's data file, its images and the chosen font. */
    public static File getDataDir(Context context) {
        File dir = new File(context.getFilesDir(), "data");
        dir.mkdirs();
        return dir;
    }

    /** Clears the editor's working folder when the editor is left. */
    public static void clearDataDir(Context context) {
        // Deletes what is inside the data folder but keeps the folder itself; listFiles gives null
        // when the folder can't be listed.
        File[] files = getDataDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursive(file);
            }
        }
    }

    /**
     * Works depth-first, deleting children before their parent, because File.delete does not
     * remove a non-empty directory.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** The editor's font folder, filled from the asset folder "fonts". */
    public static File getFontDir(Context context) {
        // Unlike the other folder helpers, this one does not create the folder.
        return new File(context.getFilesDir(), "fonts");
    }

    /** The video the frame recorder writes before the music and overlay are mixed in. */
    public static File getOutputVideoFile(Context context) {
        return new File(context.getFilesDir(), "output.mp4");
    }

    /** The setup file, downloaded once. */
    public static File getVideoKitLib(Context context) {
        return new File(context.getFilesDir(), "libvideokit.so");
    }

    public static void copyFile(File source, File destination) throws IOException {
        // copyStream closes both streams, even when the copy fails; an existing destination is
        // overwritten.
        copyStream(new FileInputStream(source), new FileOutputStream(destination));
    }

    public static void copyDirectory(File source, File destination) throws IOException {
        // Mirrors a tree: directories are recreated with mkdirs and their entries copied
        // recursively, while a plain file is copied straight over its target.
        if (source.isDirectory()) {
            destination.mkdirs();
            String[] children = source.list();
            for (String child : children) {
                copyDirectory(new File(source, child), new File(destination, child));
            }
        } else {
            copyFile(source, destination);
        }
    }

    /** Copies an asset folder into destination; existing files are replaced only with overwrite. */
    public static boolean copyAssetFolder(Context context, String assetPath, String destination, boolean overwrite) {
        try {
            // AssetManager.list gives the names of the entries directly under assetPath.
            String[] names = context.getAssets().list(assetPath);
            new File(destination).mkdirs();
            for (String name : names) {
                String path = assetPath + "/" + name;
                File target = new File(destination, name);
                // An asset that has entries below it is handled as a folder; anything else is
                // opened and copied as a file.
                if (context.getAssets().list(path).length > 0) {
                    copyAssetFolder(context, path, target.getAbsolutePath(), overwrite);
                } else if (overwrite || !target.exists()) {
                    // Without overwrite, an existing target is left alone, so a second run copies
                    // only what is missing.
                    copyStream(context.getAssets().open(path), new FileOutputStream(target));
                }
            }
            return true;
        } catch (IOException e) {
            // Any IOException stops the copy and returns false; the files copied before it stay
            // where they are.
            e.printStackTrace();
            return false;
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases both streams even when read or write throws.
            in.close();
            out.close();
        }
    }

    public static String readFileAsString(String path) throws IOException {
        return readStream(new FileInputStream(path));
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        // The bytes are decoded as UTF-8, whatever encoding the file itself uses.
        return out.toString("UTF-8");
    }

    // ---- bitmaps

    /** The image behind the URI, or null when it can't be read as one. */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data that isn't an image, and that null is passed on.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            // A URI that is missing or can't be opened makes openInputStream throw
            // FileNotFoundException, which also gives null.
            e.printStackTrace();
            return null;
        }
    }

    /** Turns the bitmap as the EXIF orientation of the file at path says. */
    public static Bitmap rotateBitmapIfRequired(String path, Bitmap bitmap) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled; mirrored or transposed orientations, and
            // a missing tag, give 0 and return the bitmap unchanged.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new, filtered bitmap and does not recycle the input; for example, a 4000x3000
        // bitmap turned 90 degrees comes back as 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Scales the bitmap to cover width x height and cuts off what stands out, centred. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int height, int width) {
        // The larger ratio makes the image cover both sides; for example, a 1000x500 bitmap into
        // 500x500 gives scale max(0.5, 1.0) = 1.0.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifts by half the overflow to centre the image. For the example above, x = (500 - 1000)
        // / 2 = -250 and y = 0, so the middle 500 columns remain. The parameters come in the order
        // height, then width.
        canvas.translate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    // ---- device

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The family of the device's first ABI, the one the app's process runs on. */
    public static CpuArchitecture getCpuArchitecture() {
        // SUPPORTED_ABIS lists the device's ABIs in order of preference.
        String abi = Build.SUPPORTED_ABIS[0];
        // Both x86 and x86_64 map to X86; every ABI other than arm64-v8a, such as armeabi, falls
        // back to ARMEABI_V7A.
        if (abi.startsWith("x86")) {
            return CpuArchitecture.X86;
        }
        return abi.equals("arm64-v8a") ? CpuArchitecture.ARM64_V8A : CpuArchitecture.ARMEABI_V7A;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void initAds(Context context) {
        MobileAds.initialize(context);
    }

    // ---- taps and messages

    /** True when the tap comes within a second of the last one let through. */
    public static boolean isDoubleClick() {
        return isDoubleClick(1000L);
    }

    /** True when the tap comes within interval ms of the last one let through. */
    public static boolean isDoubleClick(long interval) {
        // elapsedRealtime counts from boot and does not jump when the wall clock changes.
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no tap yet, so the first tap always passes, and a blocked tap
        // does not move lastClickTime. For example, with 1000 ms, taps at 5000, 5600 and 6100
        // pass, are blocked and pass.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmpty(String text) {
        // Text made only of whitespace counts as empty.
        return text == null || text.trim().isEmpty();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user there is no connection; with finishActivity, OK also closes the screen. */
    public static void showNoInternetDialog(final Activity activity, final boolean finishActivity) {
        // Not cancelable, so neither Back nor a touch outside closes the dialog; only OK does.
        new AlertDialog.Builder(activity)
                .setMessage("No Internet Connection ! Please Turn On Internet")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    if (finishActivity) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** Colours the icon of the selected tab. */
    public static void setSelectedTabStyle(Context context, TabLayout.Tab tab) {
        // SRC_ATOP paints the accent colour over the icon's opaque pixels and keeps its shape; the
        // tab must have an icon.
        tab.getIcon().setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
    }
}
