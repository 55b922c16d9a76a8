/*
 * Function1 with two shared instances that return null. MODEL_CLEAR expects a Template and
 * MODEL_NAME a String. The cast is the only work done, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.SplashActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * 不执行任何操作的回调类
 */
public final class ModelCallback implements Function1
{
	public static final ModelCallback MODEL_CLEAR = new ModelCallback(0);
	public static final ModelCallback MODEL_NAME = new ModelCallback(1);

	/**
	 * 0 casts the argument to Template; any other value casts it to String.
	 */
	public final int mode;

	public ModelCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public final Object invoke(Object object)
	{
		switch (this.mode)
		{
			case 0:
			{
				Template model = (Template) object;
				return null;
			}
			default:
			{
				String name = (String) object;
				return null;
			}
		}
	}
}
