/*
 * Serializes a list of emotions into an XML file of emotions and emotion elements, each holding
 * identifier, valueString and imageName children, the same layout parseEmotionConfigXml reads
 * back. Errors are logged and not thrown, so callers cannot tell from the return whether the file
 * was written.
 */
package com.pelnenex.tortatix.emotion.handler;

import android.content.Context;
import android.util.Xml;

import com.pelnenex.tortatix.emotion.EmotionConstant;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/** xml write class */
public class XmlWriterHandler {

    private static final String TAG = "XmlWriterHandler";

    /**
     * Converts null to an empty string so that no null value is written into the xml
     * @return If source string is null, returns an empty string, otherwise return to source string
     */
    private static String conversionNullToEmptyString(String value) {
        return value == null ? "" : value;
    }

    /**
     * Writes the emotion list to an xml file
     * @param xmlFilePath Path of the xml file
     */
    public static void writeEmotion(Context context, List<Emotion> emotionList, String xmlFilePath) {
        // Creates any missing parent folders first, so the FileWriter can open the file.
        File file = FileUtils.createFileMkAllParentDirs(context.getApplicationContext(), xmlFilePath);

        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fw);
            // Declares UTF-8 and standalone in the XML header.
            xmlSerializer.startDocument("UTF-8", true);

            xmlSerializer.startTag(null, EmotionConstant.EMOTION_ITEM_GROUP_ELEMENT);
            // An empty list still produces a valid file holding only the root element.
            for (Emotion emotion : emotionList) {
                xmlSerializer.startTag(null, EmotionConstant.EMOTION_ITEM_ELEMENT);

                xmlSerializer.startTag(null, EmotionConstant.EMOTION_ELEMENT_IDENTIFIER);
                xmlSerializer.text(conversionNullToEmptyString(emotion.getIdentifier()));
                xmlSerializer.endTag(null, EmotionConstant.EMOTION_ELEMENT_IDENTIFIER);

                xmlSerializer.startTag(null, EmotionConstant.EMOTION_ELEMENT_VALUE_STRING);
                xmlSerializer.text(conversionNullToEmptyString(emotion.getValueString()));
                xmlSerializer.endTag(null, EmotionConstant.EMOTION_ELEMENT_VALUE_STRING);

                xmlSerializer.startTag(null, EmotionConstant.EMOTION_ELEMENT_IMAGE_NAME);
                xmlSerializer.text(conversionNullToEmptyString(emotion.getImageName()));
                xmlSerializer.endTag(null, EmotionConstant.EMOTION_ELEMENT_IMAGE_NAME);

                xmlSerializer.endTag(null, EmotionConstant.EMOTION_ITEM_ELEMENT);
            }

            xmlSerializer.endTag(null, EmotionConstant.EMOTION_ITEM_GROUP_ELEMENT);
            xmlSerializer.endDocument();

            // Pushes the serialized text out to the file before close in finally.
            fw.flush();
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    StackTrace2StringUtil.getStackMsg(e);
                }
            }
        }
    }

}
