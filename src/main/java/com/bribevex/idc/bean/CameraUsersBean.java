/*
 * Response bean whose BaseBean payload type is Datas: a camera id and the list of CameraUser
 * entries for it.
 */
package com.bribevex.idc.bean;

import java.util.List;

public class CameraUsersBean extends BaseBean<CameraUsersBean.Datas>{

    /**
     * Static, so it can be created without an enclosing CameraUsersBean.
     */
    public static class Datas{
        public String getCameraId() {
            return cameraId;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public List<CameraUser> getCameraUsers() {
            return cameraUsers;
        }

        public void setCameraUsers(List<CameraUser> cameraUsers) {
            this.cameraUsers = cameraUsers;
        }

        private String cameraId;
        /**
         * Null until set; an empty list and a missing one are different values.
         */
        private List<CameraUser> cameraUsers;
    }

}
