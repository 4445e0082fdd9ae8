/*
 * Declares no fields or methods, so it provides no identifiers.
 */
package com.baidu.caimishu;

public final class ReservedIds {
}
