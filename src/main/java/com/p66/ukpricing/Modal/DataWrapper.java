/*
 * Empty serializable type; its fixed serialVersionUID keeps the serialized form stable.
 */
package com.p66.ukpricing.Modal;

import java.io.Serializable;

public class DataWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

}
