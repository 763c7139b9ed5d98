/*
 * Binds each question of a taken quiz to one row: the question text, the right option, the chosen
 * option or a not-answered text, a pronounce button and a favourite box. The country name used by
 * both buttons comes from getQuizAnswer with the adapter's quizType. The favourite state of each
 * row lives in favList, indexed in step with questions, so both lists must have the same length.
 * Clicks go out through the Listener's three callbacks, each given that name.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.QuizQuestion
import app.repository.EntityRepositoryKt
import com.pellelio.countries.R

/**
 * The answers of one taken quiz: each question with its right and its chosen answer, a button to
 * pronounce the country asked about and its favourite flag.
 */
class QuizAdapter(
    private val questions: List<QuizQuestion>,
    private val favList: MutableList<Boolean>,
    private val listener: Listener,
    private val quizType: Int
) : RecyclerView.Adapter<QuizAdapter.ViewHolder>() {

    class Listener(
        val onPronounceClicked: (String) -> Unit,
        val onSetFav: (String) -> Unit,
        val onRemoveFromFav: (String) -> Unit
    )

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_question, parent, false))

    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = questions[position]
        val view = holder.itemView
        val context = view.context
        // The country a question is about, whichever side of the question its name is on
        val name = EntityRepositoryKt.getQuizAnswer(quizType, question)
        // chosenAnswer is a Byte index into options: 2 shows options[2], while null, as for a
        // question whose time ran out, shows the not-answered string.
        val chosen = question.chosenAnswer?.let { question.options[it.toInt()] }
            ?: context.getString(R.string.quiz_not_answered)
        ViewCompat.requireViewById<TextView>(view, R.id.quiz_question_text).text = question.text
        ViewCompat.requireViewById<TextView>(view, R.id.quiz_right_answer).text =
            context.getString(R.string.quiz_right_answer, question.options[question.correctIndex.toInt()])
        ViewCompat.requireViewById<TextView>(view, R.id.quiz_chosen_answer).text = context.getString(R.string.quiz_your_answer, chosen)
        ViewCompat.requireViewById<Button>(view, R.id.quiz_pronounce).setOnClickListener { listener.onPronounceClicked(name) }
        ViewCompat.requireViewById<CheckBox>(view, R.id.quiz_favourite).apply {
            // Rows are recycled, so the old listener is removed before isChecked is set; otherwise
            // restoring the state would fire the previous row's listener, write its favList slot
            // and call a favourite callback.
            setOnCheckedChangeListener(null)
            isChecked = favList[position]
            setOnCheckedChangeListener { _, checked ->
                favList[position] = checked
                if (checked) listener.onSetFav(name) else listener.onRemoveFromFav(name)
            }
        }
    }
}
