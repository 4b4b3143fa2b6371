/*
 * Holds the parsed reply to a device‑settings query. The generic BaseBean envelope carries a Data
 * payload, and its deviceSetting holds eight integer settings. JwlHttpRequest.getDeviceSetting
 * declares this type as its response, so the reply body is converted into these nested objects.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * HttpResponseObserver reads the common response code and message from the BaseBean part; the Data
 * argument fixes the payload type.
 */
public class ResponseSettingBean extends BaseBean<ResponseSettingBean.Data> {

    /**
     * Pins the serialization version at 1 instead of one computed from the class shape, so adding
     * or removing fields does not by itself break reading stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it can be created without an enclosing ResponseSettingBean instance.
     */
    public static class Data {

        private ResponseSetting deviceSetting;

        public ResponseSetting getDeviceSetting() {
            return deviceSetting;
        }

        public void setDeviceSetting(ResponseSetting deviceSetting) {
            this.deviceSetting = deviceSetting;
        }

        /**
         * An inner, non‑static class: each instance belongs to an enclosing Data, and code outside
         * Data must create one with data.new ResponseSetting().
         */
        public class ResponseSetting {
            /**
             * Prints all eight fields; a new field must also be added here to appear in this
             * output.
             */
            @Override
            public String toString() {
                return "ResponseSetting{" +
                        "audio=" + audio +
                        ", irMonitor=" + irMonitor +
                        ", irWarning=" + irWarning +
                        ", irWarningTime=" + irWarningTime +
                        ", openDoorRecord=" + openDoorRecord +
                        ", passwordModeVal=" + passwordModeVal +
                        ", safeModeVal=" + safeModeVal +
                        ", preventDismantleAlarm=" + preventDismantleAlarm +
                        '}';
            }

            public int getAudio() {
                return audio;
            }

            public void setAudio(int audio) {
                this.audio = audio;
            }

            public int getIrMonitor() {
                return irMonitor;
            }

            public void setIrMonitor(int irMonitor) {
                this.irMonitor = irMonitor;
            }

            public int getIrWarning() {
                return irWarning;
            }

            public void setIrWarning(int irWarning) {
                this.irWarning = irWarning;
            }

            public int getIrWarningTime() {
                return irWarningTime;
            }

            public void setIrWarningTime(int irWarningTime) {
                this.irWarningTime = irWarningTime;
            }

            public int getOpenDoorRecord() {
                return openDoorRecord;
            }

            public void setOpenDoorRecord(int openDoorRecord) {
                this.openDoorRecord = openDoorRecord;
            }

            public int getPasswordModeVal() {
                return passwordModeVal;
            }

            public void setPasswordModeVal(int passwordModeVal) {
                this.passwordModeVal = passwordModeVal;
            }

            public int getSafeModeVal() {
                return safeModeVal;
            }

            public void setSafeModeVal(int safeModeVal) {
                this.safeModeVal = safeModeVal;
            }

            public int getPreventDismantleAlarm() {
                return preventDismantleAlarm;
            }

            public void setPreventDismantleAlarm(int preventDismantleAlarm) {
                this.preventDismantleAlarm = preventDismantleAlarm;
            }

            /**
             * Plain int fields start at 0, so a setting that is never assigned reads as 0 rather
             * than null.
             */
            private int audio;
            private int irMonitor;
            private int irWarning;
            private int irWarningTime;
            private int openDoorRecord;
            private int passwordModeVal;
            private int safeModeVal;
            private int preventDismantleAlarm;
        }
    }
}
