// A stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
