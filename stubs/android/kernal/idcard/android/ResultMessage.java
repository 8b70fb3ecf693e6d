/*
 * Stand-in for the kernal ID-card OCR SDK's ResultMessage (a proprietary SDK, not rebuilt): the
 * return codes and field arrays of one recognition, as the app reads them.
 */
package kernal.idcard.android;

public class ResultMessage {

    public int ReturnAuthority;
    public int ReturnInitIDCard;
    public int ReturnLoadImageToMemory;
    public int ReturnRecogIDCard;
    public String[] GetFieldName;
    public String[] GetRecogResult;
}
