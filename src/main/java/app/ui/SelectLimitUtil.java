/*
 * Decides whether a tapped media item may join the current selection. It checks type mixing, then
 * counts, then file size and pixel count for images, and shows a toast with the reason on any
 * rejection. The limits are static fields seeded from PhotoSelectorActivity at class
 * initialization and changed through the setters, so a change applies to every later check in the
 * process.
 */
package app.ui;

import com.pelnenex.tortatix.R;
import com.photoselector.model.LocalMedia;
import com.photoselector.ui.PhotoSelectorActivity;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.util.Map;

//数量 像素 文件大小 等等限制

public class SelectLimitUtil {
    private static int maxImageCount = PhotoSelectorActivity.maxMediaCount;//最大选择图片数
    private static int maxVideoCount = PhotoSelectorActivity.maxMediaCount;//最大选择视频数
    private static boolean allowMixedTypes = true;//是否允许同时选择图片和视频
    private static int maxSelectCount = PhotoSelectorActivity.maxSelectCount;
    private static long maxPixels = PhotoSelectorActivity.maxPixels;
    private static long maxFileSize = PhotoSelectorActivity.maxFileSize;


    public static boolean isMediaSelectable(LocalMedia select, Map<String, LocalMedia> selectImages) {
        // A null item is rejected with only a log line and no toast.
        if (select == null) {
            PalLog.d("SelectLimitUtil", "isMediaCanSelect select is null>error!");
            return false;
        }
        int selectType = select.getType();//click mediato  select
        // With mixing disallowed, the type of the first non-null entry in map iteration stands for
        // the whole selection. The value -1 means nothing is selected yet, so any type passes.
        if (!allowMixedTypes) {
            //无法混合选择
            int alreadyType = -1;//already selected
            if (selectImages != null && selectImages.size() > 0) {
                for (Map.Entry<String, LocalMedia> entry : selectImages.entrySet()) {
                    LocalMedia value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    alreadyType = value.getType();
                    break;//一旦遇到一个就直接退出
                }
            }
            //检查和已选中的媒体文件类型是否一致，不一致不允许混合选择
            if (alreadyType != -1 && selectType != alreadyType) {
                //类型不一致，不允许选择
              int stringId2 = R.string.select_pic_can_not_with_video;
              CommonToast.showToast(MyAppApplication.getAppResource().getString(stringId2));
              return false;
            }
        }
        // Entries whose type is neither 1 nor 3 are not counted toward either total.
        int alreadyImageCount = 0;
        int alreadyVideoCount = 0;
        if (selectImages != null && selectImages.size() > 0) {
            for (Map.Entry<String, LocalMedia> entry : selectImages.entrySet()) {
                LocalMedia value = entry.getValue();
                if (value == null) {
                    continue;
                }
                // type 1 is an image, type 3 a video
                int alreadyType = value.getType();
                if (alreadyType == 1) {
                    alreadyImageCount++;
                } else if (alreadyType == 3) {
                    alreadyVideoCount++;
                }
            }
        }
        if (selectType == 1) {//点击了图片，首先图片最多maxImageCount张
            // Videos are added into the image check, so maxImageCount caps the whole selection.
            // With a limit of 9 and 8 images plus 1 video already chosen, 8+1+1=10 exceeds 9 and
            // the image is refused.
            if (alreadyImageCount + 1 + alreadyVideoCount > maxImageCount) {
                CommonToast.showToast(String.format(MyAppApplication.getAppResource().
                        getString(R.string.select_pic_over_max_num), maxImageCount));
                return false;
            }
            String selectPath = select.getOriginalPath();
            //检查文件大小，不能太大
            try {
                // If reading the size throws, the error is only logged and the checks continue, so
                // the image is not refused for that reason.
                if (FileSizeUtil.getFileSize(new File(selectPath)) > maxFileSize) {
                    CommonToast.showToast(MyAppApplication.getContext().
                            getString(R.string.the_image_is_too_large_please_choose_another_image));
                    return false;
                }
            } catch (Exception e) {
                PalLog.d("SelectLimitUtil", StackTrace2StringUtil.getStackMsg(e));
            }
            //检查图片分辨率
            int[] widthheight = BitmapHelper.getWidthHeight(selectPath);
            if (widthheight != null && widthheight.length == 2) {
                PalLog.d("SelectLimitUtil", "get widthHeight success");
                if ((widthheight[0] * widthheight[1]) > maxPixels) {
                    CommonToast.showToast(MyAppApplication.getContext().
                            getString(R.string.the_image_is_too_large_please_choose_another_image));
                    return false;
                }
            } else {
                PalLog.d("SelectLimitUtil", "get widthHeight failed>error!");
            }
        } else if (selectType == 3) {//点击了视频，最多maxVideoCount张
            // Videos get the same combined count against maxVideoCount, but no file-size or pixel
            // checks.
            if (alreadyVideoCount + 1 + alreadyImageCount > maxVideoCount) {
                CommonToast.showToast(String.format(MyAppApplication.getAppResource().
                        getString(R.string.select_one_video_max), maxVideoCount));
                return false;
            }
        }
        // Types other than 1 and 3 reach this point once any mixing check passes, so no count
        // limit applies to them.
        return true;
    }

    /**
     * The setters store values without validation; for example, setMaxImageCount(0) makes every
     * image tap fail the count check.
     */
    public static void setMaxImageCount(int num) {
        maxImageCount = num;
    }

    public static void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    public static void setMaxPixels(long size) {
        maxPixels = size;
    }

    public static void setMaxVideoCount(int num) {
        maxVideoCount = num;
    }

    public static void setMaxSelectCount(int num) {
        maxSelectCount = num;
    }

    public static void setAllowMixedTypes(boolean mixed) {
        //设置是否允许混合选择，比如图片+视频
        allowMixedTypes = mixed;
    }
}
