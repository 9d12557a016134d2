package com.bravavio.ac18pro.util.share;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends saved photos and videos to other apps with the platform's share intents.
 */
public class ShareFileUtils {

    private ShareFileUtils() {
    }

    /** Package names of the installed apps that take a share of several files of mimeType. */
    public static ArrayList<String> getSupportShareApps(Context context, String mimeType) {
        ArrayList<String> packages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // An empty mimeType asks for apps that take any type.
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            // One app can have several share activities, so each package is listed only once.
            if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    /**
     * Shares the files (content Uris) to packageName, or through the system chooser when
     * packageName is null or that app can't take them. One file goes as ACTION_SEND, several as
     * ACTION_SEND_MULTIPLE; receivers get read access to the Uris.
     */
    public static void startShareFiles(Context context, String mimeType, ArrayList<Uri> uris, String packageName) {
        if (context == null || uris == null || uris.isEmpty()) {
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        // The read grant covers the Uris listed in the clip data, so every file is listed there,
        // not only in EXTRA_STREAM. The label is left empty.
        ClipData clip = ClipData.newRawUri("", uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clip.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent launch = intent;
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            // When the named app doesn't resolve (not installed, or it can't take this type or
            // action), the package is cleared and the chooser is shown instead.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
                launch = Intent.createChooser(intent, null);
            }
        } else {
            launch = Intent.createChooser(intent, null);
        }
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or the
        // platform throws.
        if (!(context instanceof android.app.Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can share these files", Toast.LENGTH_SHORT).show();
        }
    }
}
