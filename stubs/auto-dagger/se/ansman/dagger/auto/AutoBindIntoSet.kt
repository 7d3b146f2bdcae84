// Stand-in for Auto Dagger's @AutoBindIntoSet, which is not served here. It generates nothing: the
// AutoBind...SingletonModule each annotated class needs is written by hand beside that class.
package se.ansman.dagger.auto

@Target(AnnotationTarget.CLASS)
annotation class AutoBindIntoSet
