/*
 * Exception type for crypto failures. Each constructor passes its arguments straight to the
 * matching Ncg2Exception constructor, which handles the message, code and cause.
 */
package com.privofen.ncg2;

class Ncg2CryptoException extends Ncg2Exception
{

	private static final long serialVersionUID = 1L;

	public Ncg2CryptoException()
	{
		super();
	}

	public Ncg2CryptoException(String msg)
	{
		super(msg);
	}

	public Ncg2CryptoException(String msg, int code)
	{
		super(msg, code);
	}

	public Ncg2CryptoException(String detailMsg, Throwable throwable)
	{
		super(detailMsg, throwable);
	}

	public Ncg2CryptoException(Throwable throwable)
	{
		super(throwable);
	}
}
