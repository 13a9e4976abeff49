/*
 * Implemented by views that expose the decorator that styles them.
 */
package org.calderel.teleri.ui.decorator;

/**
 * 装饰器拥有者
 */

public interface DecoratorOwner<TDecorator extends Decorator> {
    Decorator getDecorator();
}
