// Stand-in for the uni-app SDK's ICallBack: the answer to an operation (code 1 is success).
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object param);
}
