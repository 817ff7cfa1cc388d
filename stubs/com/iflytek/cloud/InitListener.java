// Stand-in for iFlytek's InitListener (com.iflytek.cloud is not served): only the type of createSynthesizer's listener
// parameter; callers pass null, so it is never told anything.
package com.iflytek.cloud;

public interface InitListener {
}
