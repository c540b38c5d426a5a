/*
 * Callback that hands a push bundle to its implementer, as Supplier does.
 */
package com.zentalix.m;

import android.os.Bundle;

/**
 * 自定义接口
 */
public interface PushInterface {
	void PushClickerListener(Bundle bundle);
}
