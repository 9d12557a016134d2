/*
 * Scans QR codes with the camera or from a picked gallery image, pulls a device id out of the
 * decoded text and opens the bind-device screen with it. startActivity asks for camera permission
 * before launching and passes a device type, which the add-device button uses to choose between
 * two manual setup screens. Camera results arrive in onScanResultCallback, which pauses analysis
 * first. Album picks go through onActivityResult, are compressed into the external cache dir by
 * Luban, then decoded from the file. Both paths meet in qrCodeContent, which either binds and
 * finishes or re-enables analysis two seconds later through the shared handler.
 */
package com.bravavio.ac18pro.module.qr_code;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.utils.QRUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.util.GetPathFromUriUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.hjq.permissions.XXPermissions;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QRCodeActivity2 extends WeChatCameraScanActivity {
    /**
     * Flash state flipped by the flash button; it starts false, so the first tap turns the torch
     * on.
     */
    private boolean torch;
    private static final String typeIntentKey = "typeIntentKey";
    /**
     * Device type read from the launch intent in onCreate and compared in the add-device click
     * handler; it is null if the caller passed no extra.
     */
    private String dataType;
    public static final String DataType_wire_device = "wire_device";
    public static final String DataType_4g_device = "4g_device";


    /**
     * Opens the scanner only once camera permission is granted; otherwise it shows a dialog that
     * leads to this app's system settings page. The context is cast to AppCompatActivity for the
     * dialog, so callers must pass such an activity.
     */
    public static void startActivity(Context context, String deviceDataType) {
        XXPermissions.with(context)
                .permission("android.permission.CAMERA")
                .request((permissions, all) -> {
                    if (all) {
                        Intent intent = new Intent(context, QRCodeActivity2.class);
                        intent.putExtra(typeIntentKey, deviceDataType);
                        context.startActivity(intent);
                    } else {
                        TipDialogs.showQuestionDialog((AppCompatActivity) context, "温馨提示", "需要相机权限！", "去开启",
                                (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A package: URI with this app's name makes the settings
                                    // screen open on this app's own details page.
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                }, "取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    ToastTools.showWarningTips(context, "需要相机权限！", 0);
                                });
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            // 状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; it stays null when startActivity was bypassed and no extra
        // was set.
        dataType = getIntent().getStringExtra(typeIntentKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        final DecodeConfig decodeConfig = new DecodeConfig();
         decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                 .setFullAreaScan(false)
                 .setAreaRectRatio(0.8f)
                 .setAreaRectVerticalOffset(0)
                 .setAreaRectHorizontalOffset(0);
        getCameraScan().setVibrate(true);
        findViewById(R.id.mo_scanner_back).setOnClickListener(v -> finish());
        // Manual fallback: 4G devices go to the network config screen and wired devices to LAN
        // search. Any other value does nothing, and a null dataType throws because equals is
        // called on it.
        findViewById(R.id.tv_add_dev).setOnClickListener(v -> {
            if (dataType.equals(DataType_4g_device)) {
                startActivity(new Intent(QRCodeActivity2.this, ScanQrAndVoceConfigNetWorkActivity.class));
            } else if (dataType.equals(DataType_wire_device)) {
                startActivity(new Intent(QRCodeActivity2.this, SearchDeviceByLanActivity.class));
            }
        });
                // The album button first asks for READ_MEDIA_IMAGES; only when it is granted does
                // fromAlbum open the picker, otherwise the same settings dialog flow as for the
                // camera is shown.
                findViewById(R.id.iv_album).setOnClickListener(v ->
                        XXPermissions.with(QRCodeActivity2.this)
                                .permission("android.permission.READ_MEDIA_IMAGES")
                                .request((permissions, all) -> {
                                    if (all) {
                                        fromAlbum();
                                    } else {
                                        TipDialogs.showQuestionDialog(QRCodeActivity2.this, "温馨提示", "需要sd卡权限！", "去开启",
                                                (dialog, which) -> {
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                }, "取消", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    ToastTools.showWarningTips(QRCodeActivity2.this, "需要sd卡权限！", 0);
                                                });
                                    }
                        })
        );
        findViewById(R.id.iv_flash).setOnClickListener(v -> {
            // The flag is flipped and then pushed to the camera, so the stored state and the torch
            // stay in step.
            torch = !torch;
            getCameraScan().enableTorch(torch);
        });


    }

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE_GET = 0x4D;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results are handled; a cancelled pick goes straight to super with no
        // message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET:
                    Uri currImageURI = data.getData();
                    // The content URI is turned into a file path because Luban loads from paths.
                    String file = GetPathFromUriUtil.getPath(QRCodeActivity2.this, currImageURI);
                    List<String> photos = new ArrayList<>();
                    photos.add(file);
                    try {
                        // Compresses the picked image into the external cache dir; ignoreBy(100)
                        // leaves files of 100 KB or less uncompressed, and the filter keeps empty
                        // paths and GIFs out of compression.
                        Luban.with(QRCodeActivity2.this).load(photos)
                                .ignoreBy(100)
                                .setTargetDir(getExternalCacheDir().getAbsolutePath())
                                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Decoding runs inside the compression callback; an empty
                                        // or null result is handled by qrCodeContent, while a
                                        // thrown exception is only logged.
                                        try {
                                            String result = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                                            qrCodeContent(result);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    } catch (Exception e) {
                        // Errors raised while setting up the compression, for example a null cache
                        // dir, end in the not-recognised toast.
                        e.printStackTrace();
                        ToastTools.showWarningTips(QRCodeActivity2.this, "未识别到正确的二维码！", 0);
                    }
                    break;
            }
        }
        // super is called for every result, so the base class still sees results this switch does
        // not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Xiaomi devices get ACTION_PICK on the media store images; others get ACTION_OPEN_DOCUMENT on
     * API 19 and above, or ACTION_GET_CONTENT below 19. Both are wrapped in a chooser and use
     * REQUEST_IMAGE_GET.
     */
    private void fromAlbum() {
        if (isMIUI()) {
            // mi
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQUEST_IMAGE_GET);
        } else {
            Intent openPhotoIntent = new Intent();
            if (Build.VERSION.SDK_INT < 19) {
                openPhotoIntent.setAction(Intent.ACTION_GET_CONTENT);
                openPhotoIntent.setType("image/*");
            } else {
                openPhotoIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                openPhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                openPhotoIntent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(openPhotoIntent, "选择二维码图片"), REQUEST_IMAGE_GET);
        }
    }

    /**
     * Only the manufacturer string is compared, ignoring case, so "Xiaomi" or "XIAOMI" returns
     * true and any other value returns false.
     */
    public boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }
    /**
     * Empty text shows a toast and re-arms scanning after a delay. Otherwise everything up to and
     * including the last "index.html?bing=" is cut off, so a URL ending in index.html?bing=ABC123
     * yields ABC123. Text without the marker is used whole as the id.
     */
    private void qrCodeContent(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastTools.showWarningTips(QRCodeActivity2.this, "未识别到正确的二维码！", 0);
            delayEnableQr();
            return;
        }

        final String oldP2PId = result;
        String headstr = "index.html?bing=";
        // lastIndexOf means that when the marker repeats, only the text after its final occurrence
        // is kept.
        int headIndex = oldP2PId.lastIndexOf(headstr);
        if (headIndex >= 0) {
            // 去掉前缀及其之前的内容
            StringBuilder sb=new StringBuilder(oldP2PId);
            // The marker is 16 characters long, so a marker found at index 10 removes characters 0
            // through 25.
            sb.replace(0, headIndex + headstr.length(),"");
            result = sb.toString();
        }
        String p2pId = result;
        gotoBindDevice(p2pId);
    }

    /**
     * Pending callbacks are cleared first, so repeated failures schedule only one re-enable;
     * analysis resumes 2000 ms after the last failure.
     */
    private void delayEnableQr() {
        handler.removeCallbacksAndMessages(null);//清除所有回调
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCameraScan().setAnalyzeImage(true);
            }
        }, 2000);
    }

    private void gotoBindDevice(String p2pId) {
        BindDeviceActivity.startActivity(QRCodeActivity2.this,p2pId,BindDeviceActivity.BIND_TYPE_BIND_AND_RENAME);
        // Finishing removes the scanner, so going back from the bind screen does not return here.
        finish();
    }



    /**
     * Analysis is switched off before handling, so frames that arrive during the handoff are not
     * decoded again; only the first entry of the result list is used.
     */
    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<List<String>> result) {
        // 停止分析
        getCameraScan().setAnalyzeImage(false);
        qrCodeContent(result.getResult().get(0));
    }

    /**
     * Created while the activity is constructed, so it posts to that thread's looper;
     * delayEnableQr is its only user.
     */
    Handler handler = new Handler();

}
