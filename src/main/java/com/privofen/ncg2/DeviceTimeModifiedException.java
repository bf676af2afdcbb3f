/*
 * Exception that carries a fixed message and a fixed error code, used when a change to the device
 * time is detected.
 */
package com.privofen.ncg2;

class DeviceTimeModifiedException extends Ncg2Exception
{

	private static final long serialVersionUID = -8568227760304685939L;

	public DeviceTimeModifiedException()
	{
		super("Detected DeviceTime Modified.", -268433663);
	}
}
