/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.caimishu.ui.airview;

public class EmptyAirView {
}
