/*
 * Holds the kinds of input that recognition can be told to look for.
 */
package voice.decoder;

/**
 * 声波识别
 */
public class VoiceRecognition {

    /**
     * 识别类型：信令和控制指令、只识别信令、只识别控制指令
     */
    public enum AnalyseType {
        Both, Signal, Directive
    }
}
