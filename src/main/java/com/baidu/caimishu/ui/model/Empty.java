/*
 * Declares a class with no members; an instance holds no state.
 */
package com.baidu.caimishu.ui.model;

public class Empty {
}
