/*
 * Feeds a RecyclerView of invite posters. Each item shows the shared user name, the poster image
 * loaded by Glide with rounded corners, and a QR code drawn from the shared invite URL. The poster
 * list, name and URL are set through setters and read at bind time, so they must be in place
 * before items bind. createQRCodeBitmap is a static helper that turns text into a two-colour
 * bitmap through ZXing's QRCodeWriter.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dralelin.android.R;
import com.dralelin.android.model.Poster;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;
import com.dralelin.android.util.RoundedCornerTransform;

import java.util.Hashtable;
import java.util.List;

public class InvitePosterAdapter extends RecyclerView.Adapter<InvitePosterAdapter.ViewHolder> {
    private List<Poster> posterList;
    private Context context;
    /**
     * Corner size in pixels, converted once from 8 dp for the current screen density.
     */
    private int dp8;
    private int dp54;
    /**
     * Shown until setUserName replaces it; every item shows the same name.
     */
    private String userName = "示例应用";
    public String inviteUrl = "";

    public InvitePosterAdapter(Context context) {
        this.context = context;
        this.dp8 = DensityUtils.dp2px(context, 8);
        this.dp54 = DensityUtils.dp2px(context, 54);
    }

    /**
     * Stores the list without notifying the adapter, so the caller must trigger a refresh for a
     * new list to appear.
     */
    public void setPosterList(List<Poster> posterList) {
        this.posterList = posterList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    @NonNull
    @Override
    public InvitePosterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_poster, parent, false);
        return new InvitePosterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvitePosterAdapter.ViewHolder holder, int position) {
        holder.userName.setText(userName);

        RequestOptions requestOptions = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.square_bg, 8);
        RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform(context, dp8);
        roundedCornerTransform.setNeedCorner(true, true, false, false);
        requestOptions.transform(roundedCornerTransform);
        Glide.with(context)
                .load(posterList.get(position).getUrl())
                .apply(requestOptions)
                .into(holder.posterBg);

        // Regenerates the same QR bitmap on every bind. At 800 × 800 that is 640,000 ints, about
        // 2.56 MB as ARGB_8888. An empty inviteUrl yields null, which clears the image.
        holder.imgQrcode.setImageBitmap(createQRCodeBitmap(inviteUrl, 800, 800,
                "UTF-8","L", "1",
                Color.BLACK, Color.WHITE));
    }

    @Override
    public int getItemCount() {
        // Reports zero until a list is set, so onBindViewHolder is never asked for a position
        // before posterList exists.
        if (posterList != null) {
            return posterList.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns null when content is empty, when either size is negative, or when ZXing throws
     * WriterException; otherwise the result has the requested width and height.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix ,String characterSet, String errorCorrectionLevel, String margin, int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (widthPix >= 0 && heightPix >= 0) {
            try {
                /** 将配置参数放入准备好的hashtable中 **/
                /** 配置参数 **/
                Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
                /** 字符转码格式设置 **/
                if (!TextUtils.isEmpty(characterSet)) {
                    // Each hint is added only when its string is non-empty, so an empty or null
                    // argument leaves ZXing's own default for that setting.
                    hints.put(EncodeHintType.CHARACTER_SET, characterSet);//编码
                }
                /** 容错级别设置 **/
                if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);//指定纠错等级,纠错级别
                }
                /** 空白边距设置 **/
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }

                // QRCodeWriter returns a matrix at least widthPix × heightPix, so every (x, y)
                // read in the loops below is in range.
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

                int[] pixels = new int[widthPix * heightPix];
                /** 定义数组长度为请求高度*请求宽度,用于记录矩阵中像素信息 **/

                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {

                        if (bitMatrix.get(x, y)) {
                            // Row-major index: with widthPix 800, the pixel at x = 3, y = 2 lands
                            // at 2 * 800 + 3 = 1603.
                            pixels[y * widthPix + x] = colorBlack;//记录黑块信息
                        } else {
                            pixels[y * widthPix + x] = colorWhite;
                        }

                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // Stride equals widthPix because the array holds rows back to back with no
                // padding.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.poster_bg)
        ImageView posterBg;

        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.img_qrcode)
        ImageView imgQrcode;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the generated binder for this class and fills the three
            // @BindView fields before the adapter uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
