package media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.photoselector.model.AlbumModel;
import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures and/or videos from MediaStore, newest first. Blocking: call it off
 * the main thread.
 */
public class AlbumRepository {
    private static final String TAG = "AlbumRepository";
    /** LocalMedia types. */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 3;
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
    };

    private final ContentResolver mResolver;
    private final boolean mShowVideo;
    private final boolean mShowImage;

    public AlbumRepository(Context context, boolean showVideo, boolean showImage) {
        mResolver = context.getContentResolver();
        mShowVideo = showVideo;
        mShowImage = showImage;
    }

    /** Every shown picture/video. */
    public List<LocalMedia> queryRecentMedia() {
        return query(mShowImage, mShowVideo, null);
    }

    /** The shown pictures/videos of one folder (album name). */
    public List<LocalMedia> queryFolderMedia(String folderName) {
        return query(mShowImage, mShowVideo, folderName);
    }

    public List<LocalMedia> queryVideos() {
        return query(false, true, null);
    }

    /** One album per folder holding shown media, with its count and newest item as cover. */
    public List<AlbumModel> queryAlbums() {
        Map<String, List<LocalMedia>> folders = new LinkedHashMap<>();
        Map<String, String> folderOf = new LinkedHashMap<>();
        for (LocalMedia media : query(mShowImage, mShowVideo, null, folderOf)) {
            String folder = folderOf.get(media.getOriginalPath());
            if (folder == null) {
                continue;
            }
            List<LocalMedia> list = folders.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                folders.put(folder, list);
            }
            list.add(media);
        }
        List<AlbumModel> albums = new ArrayList<>();
        for (Map.Entry<String, List<LocalMedia>> entry : folders.entrySet()) {
            albums.add(new AlbumModel(entry.getKey(), entry.getValue().size(),
                    entry.getValue().get(0).getOriginalPath()));
        }
        return albums;
    }

    private List<LocalMedia> query(boolean images, boolean videos, String folderName) {
        return query(images, videos, folderName, null);
    }

    private List<LocalMedia> query(boolean images, boolean videos, String folderName, Map<String, String> folderOf) {
        List<LocalMedia> result = new ArrayList<>();
        if (!images && !videos) {
            return result;
        }
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        selection.append('(');
        if (images) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (videos) {
            if (images) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        selection.append(") AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        if (folderName != null) {
            selection.append(" AND ").append(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME).append("=?");
            args.add(folderName);
        }
        try (Cursor cursor = mResolver.query(FILES_URI, PROJECTION, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                boolean isVideo = cursor.getInt(5) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                LocalMedia media = new LocalMedia(path, isVideo ? cursor.getLong(4) : 0,
                        isVideo ? TYPE_VIDEO : TYPE_IMAGE, cursor.getString(1), cursor.getInt(2), cursor.getInt(3));
                result.add(media);
                if (folderOf != null) {
                    folderOf.put(path, cursor.getString(6));
                }
            }
        } catch (Exception e) {
            PalLog.e(TAG, "query:" + e);
        }
        return result;
    }
}
