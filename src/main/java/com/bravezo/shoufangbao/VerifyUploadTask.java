package com.bravezo.shoufangbao;

/**
 * CenterEditActivity's field for an upload of the verification images; the images go up from
 * UploadCardInfoActivity (IdCardUploadTask, CardUploadTask), so nothing here runs.
 */
public class VerifyUploadTask {
}
