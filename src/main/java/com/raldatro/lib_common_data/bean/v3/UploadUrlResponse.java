/*
 * Holds a list of upload targets on top of NewBaseHeader. Each target has an upload URL, a
 * validity length in seconds, an object key, a file name and a file type. The list getter and
 * every string getter replace null with an empty list or string and store it, so those reads never
 * yield null.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadUrlResponse extends NewBaseHeader {

    private List<UrlResponse> data;

    /**
     * The new empty list is stored, so entries a caller adds to the returned list remain part of
     * this response.
     */
    public List<UrlResponse> getData() {
        if(data==null){
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<UrlResponse> data) {
        this.data = data;
    }

    public static class UrlResponse implements Serializable {
        private String uploadUrl;
        /**
         * A primitive int, so an absent value reads as 0 rather than null; it is not converted to
         * any time here.
         */
        private int validSeconds;
        private String photoObjectKey;
        private String fileName;
        private String fileType;

        public String getUploadUrl() {
            if(uploadUrl==null){
                uploadUrl="";
            }
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public int getValidSeconds() {
            return validSeconds;
        }

        public void setValidSeconds(int validSeconds) {
            this.validSeconds = validSeconds;
        }

        public String getPhotoObjectKey() {
            if(photoObjectKey==null){
                photoObjectKey="";
            }
            return photoObjectKey;
        }

        public void setPhotoObjectKey(String photoObjectKey) {
            this.photoObjectKey = photoObjectKey;
        }

        public String getFileName() {
            if(fileName==null){
                fileName="";
            }
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            if(fileType==null){
                fileType="";
            }
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
