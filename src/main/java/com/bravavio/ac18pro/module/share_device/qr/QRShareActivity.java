package com.bravavio.ac18pro.module.share_device.qr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.bertsir.zbar.utils.QRUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.GetPathFromUriUtil;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.zxing.Result;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 二维码扫描界面
 */
public class QRShareActivity extends CaptureActivity {

    public final static String RESULT_KEY = "result";// 扫码结果的key键

    /**
     * The translucent status flag is added before super.onCreate so the window flag is set before
     * the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //需要透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_share;
    }

    @Override
    public void initCameraScan() {
        // The base scan setup runs first, so getCameraScan below returns an initialized scanner to
        // configure.
        super.initCameraScan();
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // A 0.8 ratio with zero offsets crops a centred rectangle 80% of the preview size, and
        // only QR codes are decoded inside it.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例，在预览区域裁剪基于此比例的一个矩形进行扫码识别
                .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量，为0表示居中
                .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量，为0表示居中
        getCameraScan()
                .setVibrate(true)//是否震动
                // 当识别二维码或条形码时自动缩放
                .setNeedAutoZoom(true)
                // 设置自定义分析器
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));// 设置解码配置并初始化对应的分析器
        //设置返回监听
        findViewById(R.id.mo_scanner_back).setOnClickListener(v -> {
            finish();
        });
        //设置手动输入
        findViewById(R.id.btn_input).setOnClickListener(v -> {
            TipDialogs.InputDialog.show(this, "输入提示", "请手动输入您要添加的用户账号", "确定", new TipDialogs.InputDialog.InputDialogOkButtonClickListener() {
                @Override
                public boolean onClick(String inputStr) {
                    // Returning false keeps the dialog's own handling; an empty entry only shows a
                    // toast, and anything else is trimmed before it is returned.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtil.showShort("输入内容为空！");
                    } else {
                        gotoAddFriend(inputStr.trim());
                    }
                    return false;
                }
            }, "取消");
        });
        //二维码图片
        findViewById(R.id.iv_album).setOnClickListener(v -> {
            // Album access is gated on the image-read permission; on refusal the user may open
            // this app's system settings page or dismiss with a warning.
            XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .request((permissions, allGranted) -> {
                        if (allGranted) {
                            fromAlbum();//相册获取二维码并加载
                        } else {
                            TipDialogs.showQuestionDialog(this, "温馨提示",
                                    "需要sd卡权限！", "去开启", (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, "取消", (dialog, which) -> {
                                        dialog.dismiss();
                                        ToastTools.showWarningTips(this, "需要sd卡权限！", 0);
                                    });
                        }
                    });
        });
        //手电筒
        findViewById(R.id.iv_flash).setOnClickListener(v -> {
            onClickFlashlight();
        });

    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Content is validated and possibly returned before the base class handles the result.
        qrCodeContent(result.getText());//解析二维码内容
        return super.onScanResultCallback(result);
    }

    /**
     * Request code that ties the album picker launch to its onActivityResult branch.
     */
    private final static int REQUEST_IMAGE_GET = 0x4D;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET://相册结果
                    // The picked image is compressed first and then decoded; the ignoreBy value of
                    // 100 leaves small files uncompressed, and GIFs or empty paths are filtered
                    // out.
                    String imagePath = GetPathFromUriUtil.getPath(this, data.getData());
                    List<String> pathList = new ArrayList<>();
                    pathList.add(imagePath);
                    //压缩图片  并创建存放压缩图片的路径
                    Luban.with(this)
                            .load(pathList)
                            .ignoreBy(100)
                            .setTargetDir(getExternalCacheDir().getAbsolutePath())
                            .filter(s -> (!TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif")))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                // Decode failures are only printed, so an unreadable image gives
                                // no toast; an empty decode result still reaches qrCodeContent and
                                // shows the unrecognized-code message.
                                @Override
                                public void onSuccess(File file) {
                                    //判断 加载的图片是否包含二维码  并进行路径的二维码解析
                                    try {
                                        String res = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                                        qrCodeContent(res);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();
                    break;
            }
        }
        // Called for every result, including cancelled picks and other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*------------------------------------------------------图片相关处理----------------------------------------------------------------*/

    /**
     * @描述： 从相册获取图片
     **/
    private void fromAlbum() {
        // Xiaomi devices use an ACTION_PICK on the media store; others use GET_CONTENT below API
        // 19 and OPEN_DOCUMENT from 19 on.
        if (isMIUI()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, "选择二维码图片"),
                    REQUEST_IMAGE_GET);
        } else {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT < 19) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQUEST_IMAGE_GET);
        }
    }

    /**
     * 判断是否为MIUI的判断依据是 厂商代码是xiaomi
     *
     * @return true：MIUI
     */
    public boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive match on the manufacturer string only.
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /*------------------------------------------------------二维码解析----------------------------------------------------------------*/

    private void qrCodeContent(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showShort("未识别到正确的二维码！");
        } else {
            // Login info is read from cache here and assumed present; getUserName is called on it
            // without a null check.
            UserLoginInfo loginData = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            if (result.endsWith(";A9")) {
                if (result.equals(loginData.getUserName() + ";A9")) {
                    ToastUtil.showShort("不能分享给自己！");
                } else { //若不是分享给自己，则 直接进入分享 界面即可
                    String data = result.split(";")[0];
                    if (!TextUtils.isEmpty(data)) {
                        if ((VerifierUtil.isEmail(data) || VerifierUtil.isMobile(data))) {
                            gotoAddFriend(data);
                        } else {
                            ToastUtil.showShort("手机号或者邮箱无效！");
                        }
                    } else {
                        ToastUtil.showShort("手机号或者邮箱无效！");
                    }
                }
            } else {
                ToastUtil.showShort("不同app之间不能分享！");
            }
        }

    }

    /**
     * Returns the account to the caller under RESULT_KEY with RESULT_OK and closes the scanner.
     */
    final void gotoAddFriend(String result) {//结束界面 返回扫码结果
        LogUtils.dTag("dev", "添加好友扫码结果：" + result);
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
