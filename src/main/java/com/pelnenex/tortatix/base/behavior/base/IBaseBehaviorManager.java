/*
 * Declares a lifecycle for showing and hiding an entity of type E, with init and release around
 * show and hide; TargetAction pairs a requested BehaviorState with an optional entity.
 */
package com.pelnenex.tortatix.base.behavior.base;

public interface IBaseBehaviorManager<E> {

    void init();

    void release();

    void show(E entity);

    void hide();

    class TargetAction<E> {
        public BehaviorState targetBehaviorState;
        public E entity;

        /**
         * Leaves entity null for targets that carry none.
         */
        public TargetAction(BehaviorState targetBehaviorState) {
            this.targetBehaviorState = targetBehaviorState;
        }

        public TargetAction(BehaviorState targetBehaviorState, E entity) {
            this.targetBehaviorState = targetBehaviorState;
            this.entity = entity;
        }
    }
}
