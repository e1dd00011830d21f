-- Dictionary: ctedict_X Chinese to English (pinyin.db names each character's table, ctedict_a is
-- the fallback); etcdict_X English to Chinese, X the word's first letter, enword stored through
-- DictionaryQuery.encodeWord. sent: "@e" definition, "@s" examples (an English line, then its
-- Chinese line); qT5 stands for the headword. One statement a line end with ";".
CREATE TABLE ctedict_a (chWord TEXT, enWord TEXT);
CREATE TABLE ctedict_n (chWord TEXT, enWord TEXT);
CREATE TABLE ctedict_p (chWord TEXT, enWord TEXT);
CREATE TABLE ctedict_s (chWord TEXT, enWord TEXT);
CREATE TABLE ctedict_x (chWord TEXT, enWord TEXT);
CREATE TABLE etcdict_a (enword TEXT, sent TEXT);
CREATE TABLE etcdict_b (enword TEXT, sent TEXT);
CREATE TABLE etcdict_c (enword TEXT, sent TEXT);
CREATE TABLE etcdict_d (enword TEXT, sent TEXT);
CREATE TABLE etcdict_e (enword TEXT, sent TEXT);
CREATE TABLE etcdict_f (enword TEXT, sent TEXT);
CREATE TABLE etcdict_g (enword TEXT, sent TEXT);
CREATE TABLE etcdict_h (enword TEXT, sent TEXT);
CREATE TABLE etcdict_i (enword TEXT, sent TEXT);
CREATE TABLE etcdict_j (enword TEXT, sent TEXT);
CREATE TABLE etcdict_k (enword TEXT, sent TEXT);
CREATE TABLE etcdict_l (enword TEXT, sent TEXT);
CREATE TABLE etcdict_m (enword TEXT, sent TEXT);
CREATE TABLE etcdict_n (enword TEXT, sent TEXT);
CREATE TABLE etcdict_o (enword TEXT, sent TEXT);
CREATE TABLE etcdict_p (enword TEXT, sent TEXT);
CREATE TABLE etcdict_q (enword TEXT, sent TEXT);
CREATE TABLE etcdict_r (enword TEXT, sent TEXT);
CREATE TABLE etcdict_s (enword TEXT, sent TEXT);
CREATE TABLE etcdict_t (enword TEXT, sent TEXT);
CREATE TABLE etcdict_u (enword TEXT, sent TEXT);
CREATE TABLE etcdict_v (enword TEXT, sent TEXT);
CREATE TABLE etcdict_w (enword TEXT, sent TEXT);
CREATE TABLE etcdict_x (enword TEXT, sent TEXT);
CREATE TABLE etcdict_y (enword TEXT, sent TEXT);
CREATE TABLE etcdict_z (enword TEXT, sent TEXT);
INSERT INTO ctedict_a VALUES ('爱', 'v. 爱，热爱<br>n. 爱情<br>例：我爱我的家。 I love my home.');
INSERT INTO ctedict_n VALUES ('你好', 'int. hello; how do you do<br>例：qT5，世界！ Hello, world!');
INSERT INTO ctedict_n VALUES ('你们', 'pron. you (plural)<br>例：qT5好！ Hello, everyone!');
INSERT INTO ctedict_p VALUES ('苹果', 'n. apple');
INSERT INTO ctedict_s VALUES ('世界', 'n. the world<br>例：qT5很大。 The world is big.');
INSERT INTO ctedict_x VALUES ('学习', 'v. study; learn<br>例：我每天qT5英语。 I study English every day.');
INSERT INTO ctedict_x VALUES ('学生', 'n. student; pupil');
INSERT INTO etcdict_a VALUES ('app:e', '@e n. 苹果');
INSERT INTO etcdict_b VALUES ('book', '@e n. 书，书籍
v. 预订@sI am reading a book about China.
我在读一本关于中国的书。
We booked a room at the hotel.
我们在旅馆订了一个房间。');
INSERT INTO etcdict_g VALUES ('good', '@e adj. 好的；优良的
n. 好处，利益@sShe is a good teacher.
她是一位好老师。
It is good for your health.
这对你的健康有好处。');
INSERT INTO etcdict_h VALUES ('hap>y', '@e adj. 快乐的，幸福的；乐意的@sHappy birthday to you!
祝你生日快乐！
I am happy to help.
我很乐意帮忙。');
INSERT INTO etcdict_h VALUES ('hel>o', '@e int. 喂；你好
n. 招呼，问候@sHello, how are you?
你好，你怎么样？
She said hello to everyone.
她向大家问好。');
INSERT INTO etcdict_h VALUES ('help', '@e v. 帮助，援助
n. 帮助；助手@sCan you help me?
你能帮我吗？
Thank you for your help.
谢谢你的帮助。');
INSERT INTO etcdict_h VALUES ('hel?et', '@e n. 头盔，安全帽@sWear a helmet when you ride.
骑车时要戴头盔。
The helmet saved his life.
头盔救了他的命。');
INSERT INTO etcdict_h VALUES ('helBful', '@e adj. 有帮助的，有用的@sThe book is very helpful.
这本书很有用。
Thanks, you have been helpful.
谢谢，你帮了大忙。');
INSERT INTO etcdict_h VALUES ('hi', '@e int. 嗨，喂');
INSERT INTO etcdict_s VALUES ('stu-ent', '@e n. 学生；研究者@sHe is a student at this school.
他是这所学校的学生。
The students are reading.
学生们在读书。');
INSERT INTO etcdict_s VALUES ('stu-y', '@e v. 学习，研究
n. 学习；书房@sI study English every day.
我每天学习英语。
He is in the study.
他在书房里。');
INSERT INTO etcdict_w VALUES ('wat/r', '@e n. 水
v. 给…浇水@sMay I have some water?
能给我一些水吗？
She waters the flowers.
她给花浇水。');
INSERT INTO etcdict_w VALUES ('wor8d', '@e n. 世界；领域@sHello, world!
你好，世界！
She has travelled around the world.
她周游过世界。');
