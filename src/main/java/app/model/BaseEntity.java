package app.model;

/**
 * 基础抽象类
 *
 */
public abstract class BaseEntity {
}
