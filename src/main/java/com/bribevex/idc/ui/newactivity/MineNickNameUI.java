/*
 * Shows the signed-in user's profile screen and lets the user change the avatar, the nickname and
 * the incoming-call ringtone. For the avatar, a head_pic click opens an ActionSheet, then a
 * permission check, then the gallery or camera intent, then a 480x480 square crop;
 * onActivityResult previews the crop and upLoad sends it. On success upLoad stores the returned
 * URL on the current user and posts it over EventBus. For the ringtone, the code queries
 * MediaStore for audio files, lists them in a dialog and previews them through the shared
 * MediaPlayer mp, saving the chosen path with SPUtils under SpName.audioPath. EventBus
 * registration in onCreate is paired with unregister in onDestroy, which also releases mp.
 */
package com.bribevex.idc.ui.newactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.eventbean.EventMesage;
import com.bribevex.idc.eventbean.EventVauleBean;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.adapter.AudioAdapter;
import com.bribevex.idc.ui.minebean.IncallAudio;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.PhotoUtils;
import com.bribevex.idc.util.ProviderUtil;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineNickNameUI extends BaseActivity implements ActionSheet.ActionSheetListener, AudioAdapter.AudioChooseInter {

    private final String TAG = MineNickNameUI.class.getSimpleName();

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.head_pic)
    LinearLayout head_pic;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.call_phonet)
    TextView call_phonet;
    @Bind(R.id.change_name)
    LinearLayout change_name;
    @Bind(R.id.choose)
    LinearLayout choose;
    @Bind(R.id.user_image)
    CircleImageView CircleImageView;
    @Bind(R.id.lingsheng)
    TextView lingsheng;

    /**
     * imageUri is set just before the camera intent starts and read again in onActivityResult as
     * the crop source, so it has to be kept in a field between the two calls.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    private View mView;
    /**
     * Crop output size in pixels, paired with the 1:1 aspect ratio passed to
     * PhotoUtils.cropImageUri.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    /**
     * Request codes that route onActivityResult: a gallery pick and a camera capture both lead to
     * a crop, and the crop result leads to the upload.
     */
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    private static final int CODE_GALLERY_REQUEST = 160;

    /**
     * These codes arrive through onRequestPermissionsResult, not onActivityResult.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    private MediaPlayer mp = null;
    /**
     * Backs the ringtone dialog; index 0 is always the built-in default entry and the rest are
     * MediaStore rows, rebuilt on each queryLockAudio call.
     */
    private List<IncallAudio> list = new ArrayList<>();

    LinearLayoutManager layoutManager;
    private RecyclerView rcView;

    /**
     * Fixed files on external storage: the camera writes to photo.jpg and every crop writes to
     * crop_photo.jpg, so each new pick overwrites the previous one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");


    AudioAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any field is used below; this registration pairs with unregister
        // in onDestroy.
        setContentView(R.layout.ui_nickname);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);

        titleContentTv.setText(R.string.user_info);

        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        call_phonet.setText(JwlApplication.getCurrentUser().getName());
        phone.setText(JwlApplication.getCurrentUser().getLogin());
        // On start the label shows the stored value, which is a file path or jwl_default, while
        // the ringtone dialog later writes the entry's display name to the same label.
        Object object = SPUtils.get(MineNickNameUI.this, SpName.audioPath, "jwl_default");
        String audioPath = object.toString();
        lingsheng.setText(audioPath);
        mp = new MediaPlayer();
        if (mp != null) {
            // STREAM_RING makes ringtone previews follow the ring volume rather than the media
            // volume.
            mp.setAudioStreamType(AudioManager.STREAM_RING);
        }

        String personUrl = "";

        if(JwlApplication.getCurrentUser() != null){
            personUrl = JwlApplication.getCurrentUser().getPhotoUrl();
        }
        // With no URL the layout's own image stays; a failed load falls back to default_user.
        if (personUrl!=null&&!personUrl.isEmpty()) {
            Picasso.with(this).load(personUrl)
                    .error(R.mipmap.default_user)
                    .into(CircleImageView);
        }

    }

    /**
     * One handler serves the four clickable views wired by the ViewBinder.
     */
    @OnClick({R.id.titleBackTv, R.id.head_pic, R.id.change_name, R.id.choose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.head_pic:
                // The sheet reports the chosen button to onOtherButtonClick, where index 0 is the
                // gallery and 1 is the camera.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle(getString(R.string.cancel))
                        .setOtherButtonTitles("相册", "拍照")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.change_name:
                Intent intent = new Intent(this, SetNickNameUI.class);
                // The extra tells SetNickNameUI which screen launched it; the new name is applied
                // here when the SpName.setNickname event reaches onEventMainThread.
                intent.putExtra("UI", "MineNickNameUI");
                startActivity(intent);
                break;
            case R.id.choose:
                queryLockAudio();
                break;
        }

    }
    /**
     * Uploads the image file at path, sending the id and token of the current user as read at call
     * time. On a 200 response it loads the returned URL into the avatar, stores it on the user
     * through both updateUser and setUser, and posts an EventVauleBean keyed SpName.person for any
     * subscribers. Any other code, or an exception, shows the upload-failure toast.
     */
    private void upLoad(String path,String userId,String token){

        HttpManager manager = HttpManager.getInstance(MineNickNameUI.this);

        manager.updateHeadImg(path, JwlApplication.getCurrentUser().getId(), JwlApplication.getCurrentUser().getToken(), new HttpDataCallBack<ResponseImage>() {
            @Override
            public void httpDateCallback(ResponseImage data) {
                if (data != null && data.getResponse().getCode() == ErrorCode.Error_200) {
                    Picasso.with(MineNickNameUI.this).load(data.getData().getImgUrl())
                            .error(R.mipmap.default_user)
                            .into(CircleImageView);


                    User user = JwlApplication.getCurrentUser();
                    user.setPhotoUrl(data.getData().getImgUrl());
                    // Stores the user and replaces the in-memory copy, so later getCurrentUser calls
                    // see the new photo URL.
                    JwlApplication.getApplication().updateUser(user);
                    JwlApplication.setUser(user);

                    EventBus.getDefault().post(new EventVauleBean(SpName.person,data.getData().getImgUrl()));
                } else {
                    ToastL.show(MineNickNameUI.this, "头像上传失败");
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastL.show(MineNickNameUI.this, "头像上传失败");
            }

            @Override
            public void complet() {

            }
        });
    }
    /**
     * Rebuilds list from scratch each time the ringtone row is tapped, then opens the dialog. The
     * query asks only for audio/mpeg and audio/x-ms-wma files, and the projection order makes
     * column 1 the DISPLAY_NAME and column 2 the DATA file path. A SecurityException leaves cursor
     * null, so the dialog then shows only the default entry.
     */
    private void queryLockAudio() {
        list.clear();
        IncallAudio bgAudio = new IncallAudio();
        bgAudio.setAudioName(getString(R.string.default_doorbell));
        bgAudio.setAudioPath("jwl_default");
        bgAudio.setAudioBoo(false);
        list.add(bgAudio);
        ContentResolver resolver = getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA},
                    MediaStore.Audio.Media.MIME_TYPE + "=? or " + MediaStore.Audio.Media.MIME_TYPE + "=?",
                    new String[]{"audio/mpeg", "audio/x-ms-wma"}, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // moveToFirst returns false on an empty result, so the do-while body never runs when there
        // are zero rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                IncallAudio audio = new IncallAudio();
                audio.setAudioName(cursor.getString(1));
                audio.setAudioPath(cursor.getString(2));
                list.add(audio);
            } while (cursor.moveToNext());
        }
        // The cursor can be closed here because list keeps only the copied strings.
        if (cursor != null) {
            cursor.close();
        }
        createChooseDoorBell();
    }

    @Subscribe
    public void onEventMainThread(EventMesage mes) {
        LogHelper.print("SafeSettingForgetPassUI------", "收到广播------" + mes.getMsg());
        switch (mes.getMsg()) {
            case SpName.setNickname:
                call_phonet.setText(JwlApplication.getCurrentUser().getName());
                break;
            default:break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops later events from reaching this activity; mp is released and
        // nulled because a released MediaPlayer cannot be used again.
        EventBus.getDefault().unregister(this);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Any index other than 0 goes to the camera branch.
        if (index == 0) {
            // 相册
            autoObtainStoragePermission();
        } else {
            // 拍照
            autoObtainCameraPermission();
        }
    }

    /**
     * The gallery needs only READ_EXTERNAL_STORAGE; when it is missing, the picker opens later
     * from onRequestPermissionsResult instead of here.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(MineNickNameUI.this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * The camera branch needs both CAMERA and READ_EXTERNAL_STORAGE, and if either is missing both
     * are requested together. The rationale toast fires only when the user has already refused the
     * camera once.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ToastL.show(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(MineNickNameUI.this, ProviderUtil.getFileProviderName(this), fileUri);
                }
                PhotoUtils.takePicture(MineNickNameUI.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastL.show(this, "设备没有SD卡！");
            }
        }
    }

    /**
     * 检查设备是否存在Camera硬件
     */
    public boolean checkCameraDevice(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            //存在
            return true;
        } else {
            //不存在
            return false;
        }
    }

    /**
     * Static, so no instance is needed; only MEDIA_MOUNTED counts, so a read-only mount returns
     * false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String info = "";
        // Each request code reruns the step that was blocked: the camera capture for
        // CAMERA_PERMISSIONS_REQUEST_CODE and the gallery picker for
        // STORAGE_PERMISSIONS_REQUEST_CODE.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only grantResults[0], the CAMERA entry, is checked; an empty array, as happens
                // when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(MineNickNameUI.this, ProviderUtil.getFileProviderName(this), fileUri);
                        }
                        PhotoUtils.takePicture(MineNickNameUI.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        info = "设备没有SD卡！";
                        ToastL.show(this, info);
                    }

                }  else {
                    info = "请允许打开相机！！";

                    ToastL.show(this, info);
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(MineNickNameUI.this, CODE_GALLERY_REQUEST);

                } else {

                    info = "请允许打操作SDCard！！";
                    ToastL.show(this, info);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled camera, gallery or crop returns a different code,
        // and then nothing happens.
        if (resultCode == -1) {
            Uri uri = null;
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    // The camera wrote to imageUri, which was set before takePicture; that becomes
                    // the crop source, and crop_photo.jpg becomes the target.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    uri = imageUri;
                    PhotoUtils.cropImageUri(MineNickNameUI.this, uri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        if (data.getData() == null) return;
                        // The picked Uri goes through PhotoUtils.getPath and Uri.parse, and on API
                        // 24 and up newUri.getPath() is then used as a file path to build a
                        // FileProvider Uri for the crop.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(MineNickNameUI.this, data.getData()));
                        if (newUri != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(MineNickNameUI.this, ProviderUtil.getFileProviderName(this), new File(newUri.getPath()));
                            } else {
                                uri = newUri;
                            }
                        } else {
                            return;
                        }
                        PhotoUtils.cropImageUri(MineNickNameUI.this, uri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastL.show(this, "设备没有SD卡！");
                    }
                    break;


                case CODE_RESULT_REQUEST:

                    // Decodes crop_photo.jpg for an immediate local preview; the upload runs
                    // whether or not decoding succeeded, and on success the server URL replaces
                    // the preview.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    LogHelper.print(TAG,"cropImageUri--------"+cropImageUri);
                    upLoad(cropImageUri.getPath(),JwlApplication.getCurrentUser().getId(),JwlApplication.getCurrentUser().getToken());
                    break;
            }

        }
    }

    private void showImages(Bitmap bitmap) {
        CircleImageView.setImageBitmap(bitmap);
    }

    /**
     * Builds a new dialog view and adapter on each call, over the shared list. Tapping a row
     * reaches getChoose through AudioChooseInter to play a preview. OK saves the path and shows
     * the name of the entry at index adapter.in when that value is not negative, and both buttons
     * stop mp.
     */
    void createChooseDoorBell() {
        mView = LinearLayout.inflate(this, R.layout.dialog_incall_audio, null);

        rcView = (RecyclerView) mView.findViewById(R.id.audioRcView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcView.setLayoutManager(layoutManager);
        adapter = new AudioAdapter(list, this);
        rcView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choose_doorbell))
                .setView(mView)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (adapter.in >= 0) {
                            SPUtils.put(MineNickNameUI.this, SpName.audioPath, list.get(adapter.in).getAudioPath());
                            lingsheng.setText(list.get(adapter.in).getAudioName());
                            mp.stop();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mp.stop();
                    }
                });
        builder.show();
    }

    @Override
    public void getChoose(int adapterPosition) {
        if (adapterPosition < 0) {
            mp.stop();
        } else {
            mp.reset();
            try {
                if (list.get(adapterPosition).getAudioPath().equals("jwl_default")) {
                    return;
                }
                mp.setDataSource(list.get(adapterPosition).getAudioPath());
                mp.prepare();
                mp.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
