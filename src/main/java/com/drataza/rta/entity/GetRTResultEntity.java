/*
 * Parcelable holder for the app info response: status and description, Android and iOS download
 * links and version strings, QQ, QR code links and a phone number. writeToParcel writes the ten
 * fields in a fixed order, and the Parcel constructor, which CREATOR calls, reads them back in
 * that same order. Adding, removing or reordering a field has to change both sides in the same
 * way, or values end up in the wrong fields.
 */
package com.drataza.rta.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRTResultEntity implements Parcelable {

  /**
   * Android uses this factory to rebuild instances from a Parcel; newArray returns a typed array
   * of the requested size, with every slot null.
   */
  public static final Creator<GetRTResultEntity> CREATOR = new Creator<GetRTResultEntity>() {
    @Override public GetRTResultEntity createFromParcel(Parcel source) {
      return new GetRTResultEntity(source);
    }

    @Override public GetRTResultEntity[] newArray(int size) {
      return new GetRTResultEntity[size];
    }
  };
  /**
   * resultdes
   * 返回状态描述
   */
  private String resultdes;
  /**
   * status
   * 返回状态
   */
  private int status;
  /**
   * AndroidDownload
   * andriod下载  地址
   */
  private String AndroidDownload;
  /**
   * AndroidVersion
   * Android版本号
   */
  private String AndroidVersion;
  /**
   * IosDownload
   * ios 下载地址
   */
  private String IosDownload;
  /**
   * IosVersion
   * Ios 版本号
   */
  private String IosVersion;
  /**
   * QQ
   * QQ
   */
  private String QQ;
  /**
   * QRDownLoadUrl
   * 二维码下载地址
   */
  private String QRDownLoadUrl;
  /**
   * QRUrl
   * 二维码地址
   */
  private String QRUrl;
  /**
   * Tel
   * 电话
   */
  private String Tel;

  /**
   * Leaves every string null and status 0, to be filled in through the setters.
   */
  public GetRTResultEntity() {
  }

  /**
   * Reads the fields in the exact order writeToParcel writes them. status is the only int, read
   * second, and must stay a readInt to match that write.
   */
  protected GetRTResultEntity(Parcel in) {
    this.resultdes = in.readString();
    this.status = in.readInt();
    this.AndroidDownload = in.readString();
    this.AndroidVersion = in.readString();
    this.IosDownload = in.readString();
    this.IosVersion = in.readString();
    this.QQ = in.readString();
    this.QRDownLoadUrl = in.readString();
    this.QRUrl = in.readString();
    this.Tel = in.readString();
  }

  public String getResultdes() {
    return resultdes;
  }

  public void setResultdes(String resultdes) {
    this.resultdes = resultdes;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getAndroidDownload() {
    return AndroidDownload;
  }

  public void setAndroidDownload(String AndroidDownload) {
    this.AndroidDownload = AndroidDownload;
  }

  public String getAndroidVersion() {
    return AndroidVersion;
  }

  public void setAndroidVersion(String AndroidVersion) {
    this.AndroidVersion = AndroidVersion;
  }

  public String getIosDownload() {
    return IosDownload;
  }

  public void setIosDownload(String IosDownload) {
    this.IosDownload = IosDownload;
  }

  public String getIosVersion() {
    return IosVersion;
  }

  public void setIosVersion(String IosVersion) {
    this.IosVersion = IosVersion;
  }

  public String getQQ() {
    return QQ;
  }

  public void setQQ(String QQ) {
    this.QQ = QQ;
  }

  public String getQRDownLoadUrl() {
    return QRDownLoadUrl;
  }

  public void setQRDownLoadUrl(String QRDownLoadUrl) {
    this.QRDownLoadUrl = QRDownLoadUrl;
  }

  public String getQRUrl() {
    return QRUrl;
  }

  public void setQRUrl(String QRUrl) {
    this.QRUrl = QRUrl;
  }

  public String getTel() {
    return Tel;
  }

  public void setTel(String Tel) {
    this.Tel = Tel;
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * flags is ignored. Strings are written with writeString, so null values round-trip as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.resultdes);
    dest.writeInt(this.status);
    dest.writeString(this.AndroidDownload);
    dest.writeString(this.AndroidVersion);
    dest.writeString(this.IosDownload);
    dest.writeString(this.IosVersion);
    dest.writeString(this.QQ);
    dest.writeString(this.QRDownLoadUrl);
    dest.writeString(this.QRUrl);
    dest.writeString(this.Tel);
  }
}
